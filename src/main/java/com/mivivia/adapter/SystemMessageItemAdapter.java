/*
 * Feeds system notification entries to a ListView, each row showing the title, time and content of
 * one entry from the list given at construction. Rows are inflated once, their text views are
 * cached in a holder stored as the view's tag, and reused views only have their texts rewritten.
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
 * 系统消息bean的adapter
 */
public class SystemMessageItemAdapter extends BaseAdapter {
    private List<MessageInfo.DataBean.NotityBean> list;

    private Context context;
    public SystemMessageItemAdapter(List<MessageInfo.DataBean.NotityBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageItemViewHolder holder = null;
        // A new row is inflated and tagged with its holder; a recycled row gets its holder back
        // from the tag, which skips the view lookups.
        if (convertView == null) {
            holder = new MessageItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.system_message_item, null);
            holder.sysitem_tittle = (TextView) convertView.findViewById(R.id.sysitem_tittle);
            holder.sysitem_time = (TextView) convertView.findViewById(R.id.sysitem_time);
            holder.sysitem_content= (TextView) convertView.findViewById(R.id.sysitem_content);

            convertView.setTag(holder);
        } else {
            holder = (MessageItemViewHolder) convertView.getTag();
        }

        holder.sysitem_tittle.setText(list.get(position).getNotifyTitle());
        holder.sysitem_time.setText(list.get(position).getCreateDate());
        holder.sysitem_content.setText(list.get(position).getNotifyContent());
        return convertView;
    }

    class MessageItemViewHolder {
        TextView sysitem_tittle;
        TextView sysitem_time;
        TextView sysitem_content;
    }
    }
