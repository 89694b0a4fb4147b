/*
 * Shows SMS notification settings. Each row has a product name and an on/off switch image. A tap
 * on the switch passes the bean and the row position to the OnItemViewClickListener. The adapter
 * never changes the bean itself, so the switch only changes image once the bean is updated and the
 * row is bound again.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.NoticeMessage;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 类描述: 设置接收短信的通知
 */

public class NoticeSettingAdapter extends RecyclerArrayAdapter<NoticeMessage.DataBean.SMSConfigBean> {
    Context context;

    public NoticeSettingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new KnowBuildingViewHolder(parent);
    }

    /**
     * Binds one SMSConfigBean to item_message_setting's label and switch image.
     */
    class KnowBuildingViewHolder extends BaseViewHolder<NoticeMessage.DataBean.SMSConfigBean> {
        private TextView tv_notice;
        private ImageView iv_setting;

        public KnowBuildingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_setting);
            tv_notice = $(R.id.tv_notice);
            iv_setting = $(R.id.iv_setting);
        }

        @Override
        public void setData(final NoticeMessage.DataBean.SMSConfigBean data) {
            tv_notice.setText(data.getProductName());
            // An IsOpen of 0 shows setting_switch_on, and any other value shows
            // setting_switch_off.
            if (data.getIsOpen() == 0) {
                iv_setting.setImageResource(R.mipmap.setting_switch_on);
            } else {
                iv_setting.setImageResource(R.mipmap.setting_switch_off);
            }
            iv_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time. setItemViewClick must be called before any
                    // tap, because the listener is used without a null check.
                    onItemClickListener.OnSetting(data,getPosition());
                }
            });
        }
    }

    OnItemViewClickListener onItemClickListener;
    public interface OnItemViewClickListener{
        void OnSetting(NoticeMessage.DataBean.SMSConfigBean data,int position);
    }

    /**
     * Registers the single receiver of switch taps, replacing any earlier one.
     */
    public void setItemViewClick(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
