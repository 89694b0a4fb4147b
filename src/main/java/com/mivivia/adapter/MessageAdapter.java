/*
 * Binds each monthly message group to a row that shows the month and an inner list, choosing the
 * inner adapter and data fields from the TAG string given at construction. OnCreateViewHolder
 * inflates message_item for every row, and MessageViewHolder.setData reads the outer TAG again on
 * every bind.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.MessageInfo;
import com.mivivia.view.MyListView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 系统消息适配器
 */

public class MessageAdapter extends RecyclerArrayAdapter<MessageInfo.DataBean> {
    /**
     * Screen name compared by exact, case-sensitive equality in setData; a value matching none of
     * the three names leaves every row's month text and list untouched.
     */
    private String TAG;


    public MessageAdapter(Context context, String TAG) {
        super(context);
        this.TAG = TAG;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageAdapter.MessageViewHolder(parent, R.layout.message_item);
    }


    class MessageViewHolder extends BaseViewHolder<MessageInfo.DataBean> {
        private TextView mag_item_month = $(R.id.mag_item_month);
        private MyListView msg_item_list = $(R.id.msg_item_list);

        private SystemMessageItemAdapter adapter; // 系统消息和弹窗消息
        private NoticeMessageItemAdapter noticeAdapter; //通知

        public MessageViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
        }

        @Override
        public void setData(MessageInfo.DataBean data) {

            // The system and popup branches read getMonth and getNotity, while the notice branch
            // reads getCurrentMonth and getNoticeDetail instead.
            if ("SystemMessageActivity".equals(TAG)) {//系统消息列表适配器
                mag_item_month.setText(data.getMonth());
                // A fresh inner adapter is built on each bind, so a recycled holder shows only the
                // current group's entries.
                adapter = new SystemMessageItemAdapter(data.getNotity(), getContext());
                 msg_item_list.setAdapter(adapter);
            } else if ("NoticeMessageActivity".equals(TAG)) {// 通知适配器
                mag_item_month.setText(data.getCurrentMonth());
                noticeAdapter = new NoticeMessageItemAdapter(data.getNoticeDetail(), getContext());
                 msg_item_list.setAdapter(noticeAdapter);
            } else if ("DZMessageActivity".equals(TAG)) {//弹窗通知适配器
                mag_item_month.setText(data.getMonth());
                adapter = new SystemMessageItemAdapter(data.getNotity(), getContext());
                 msg_item_list.setAdapter(adapter);
            }


        }
    }
}
