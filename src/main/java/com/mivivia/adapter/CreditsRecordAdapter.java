/*
 * Lists the user's points records in the personal center, one row per record with its name,
 * creation date and point change. Each holder inflates item_credits_record, and setData colors the
 * amount by its sign.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.CreditsRecordInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 个人中心 积分记录适配器
 */
public class CreditsRecordAdapter extends RecyclerArrayAdapter<CreditsRecordInfo.DataBean.IntegralBean> {

    Context context;

    public CreditsRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new CreditsRecordViewHolder(parent);
    }

    class CreditsRecordViewHolder extends BaseViewHolder<CreditsRecordInfo.DataBean.IntegralBean> {

        private TextView tv_CoinWater_Name = $(R.id.tv_CoinWater_Name);
        private TextView tv_CoinWater_CreateDate = $(R.id.tv_CoinWater_CreateDate);
        private TextView tv_CoinWater_CoinCnt = $(R.id.tv_CoinWater_CoinCnt);


        public CreditsRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_credits_record);
        }

        @Override
        public void setData(final CreditsRecordInfo.DataBean.IntegralBean data) {
            tv_CoinWater_Name.setText(data.getCoinWater_Name());
            tv_CoinWater_CreateDate.setText(data.getCoinWater_CreateDate());
            // The sign is read from the text itself: an amount containing "+", such as "+10", is
            // shown green, and anything else, such as "-5" or a bare "10", is shown red.
            if (data.getCoinWater_CoinCnt().contains("+")) {
                tv_CoinWater_CoinCnt.setTextColor(Color.parseColor("#56C700"));
            } else {
                tv_CoinWater_CoinCnt.setTextColor(Color.parseColor("#F44336"));
            }
            // The color is set on every bind before the text, so a recycled row never keeps the
            // color of the amount it showed before.
            tv_CoinWater_CoinCnt.setText(data.getCoinWater_CoinCnt());

        }
    }
}
