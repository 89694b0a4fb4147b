/*
 * Renders gold-record entries as RecyclerView rows: id, time, remark, a signed amount and its
 * unit. The amount is coloured by its sign on every bind.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.GoldRecordInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GoldRecordAdapter extends RecyclerArrayAdapter<GoldRecordInfo.DataBean> {


    public GoldRecordAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoldRecordViewHolder(parent);
    }

    class GoldRecordViewHolder extends BaseViewHolder<GoldRecordInfo.DataBean> {
        private TextView tv_num = $(R.id.tv_num);
        private TextView tv_time = $(R.id.tv_time);
        private TextView tv_give = $(R.id.tv_give);
        private TextView tv_gold = $(R.id.tv_gold);
        private TextView tv_gold_unit = $(R.id.tv_gold_unit);

        public GoldRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.gold_record_item);
        }

        @Override
        public void setData(GoldRecordInfo.DataBean object) {
            // Appending an empty string converts the number to text, so setText does not treat it
            // as a resource id.
            tv_num.setText(object.getSclid() + "");
            tv_time.setText(object.getCreateTime());
            tv_give.setText(object.getRemark());
            tv_gold.setText(object.getSilverNum()+"");
            tv_gold_unit.setText(object.getGoldUnit());
            // Zero and positive amounts use the green colour and negatives use textRed; for
            // example 0 shows green and -5 shows red. Both branches set the colour, so a recycled
            // row never keeps the colour of an earlier record.
            if (object.getSilverNum()>=0){
                tv_gold.setTextColor(getContext().getResources().getColor(R.color.green));
            }else {
                tv_gold.setTextColor(getContext().getResources().getColor(R.color.textRed));

            }
        }
    }
}
