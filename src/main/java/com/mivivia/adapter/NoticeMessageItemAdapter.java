/*
 * Lists notice messages in a ListView. Each row shows the title, the date and the content lines
 * joined with newlines. Rows are recycled with their holder stored in the view tag, and a null
 * list counts as zero rows.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.MessageInfo;

import java.util.List;

/**
 * 类描述:通知消息ListView适配器
 */

public class NoticeMessageItemAdapter extends BaseAdapter {


    private List<MessageInfo.DataBean.NoticeDetailBean> list;

    private Context context;


    public NoticeMessageItemAdapter(List<MessageInfo.DataBean.NoticeDetailBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list is treated as empty, so the adapter can be attached before any data arrives.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int j, View view, ViewGroup viewGroup) {
        MessageItemViewHolder holder = null;
        if (view == null) {
            holder = new MessageItemViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.system_message_item,null);
            holder.sysitem_tittle = view.findViewById(R.id.sysitem_tittle);
            holder.sysitem_time = view.findViewById(R.id.sysitem_time);
            holder.sysitem_content = view.findViewById(R.id.sysitem_content);
            view.setTag(holder);
        } else {
            holder = (MessageItemViewHolder) view.getTag();
        }
        holder.sysitem_tittle.setText(list.get(j).getNoticeTitle());
        holder.sysitem_time.setText(list.get(j).getNoticeDate());
        // getNoticeContents must not be null here, since its size is read unconditionally.
        List<String> NoticeContents = list.get(j).getNoticeContents();
        // The lines are joined without a trailing newline: ["a","b","c"] becomes "a\nb\nc", one
        // line gives just that line, and an empty list gives "".
        StringBuffer sb = new StringBuffer("");
        for (int i=0;i<NoticeContents.size();i++){
            if (i<NoticeContents.size()-1){
                sb.append(NoticeContents.get(i)+"\n");
            }else {
                sb.append(NoticeContents.get(i));
            }
        }
        holder.sysitem_content.setText(sb.toString());
        return view;
    }

    /**
     * Caches the three TextViews of system_message_item, so recycled rows skip findViewById.
     */
    class MessageItemViewHolder {
        TextView sysitem_tittle;
        TextView sysitem_time;
        TextView sysitem_content;
    }

}
