/*
 * Binds self-inspection rate rows and reports taps on each row's operation label to a listener set
 * with setItemViewClick. setData copies the date, rate, explanation and label text. It then uses
 * the item's isRate value to colour the rate and the label and to decide whether the label accepts
 * taps.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SelfInspectionInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/****
 *自查费率适配器
 */
public class SelfCheckAdapter extends RecyclerArrayAdapter<SelfInspectionInfo.DataBean.SelfInspectionBean> {

    /**
     * Shared by every row; each label's tap handler reads it when the tap happens.
     */
    OnItemViewClickListener onItemViewClickListener;

    public SelfCheckAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is ignored.
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<SelfInspectionInfo.DataBean.SelfInspectionBean> {
        private TextView tv_current_date;
        private TextView tv_rate;
        private TextView tv_explain;
        private TextView tv_operation_label;

        public ViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_self_check);
            this.tv_current_date = $(R.id.tv_current_date);
            this.tv_rate = $(R.id.tv_rate);
            this.tv_explain = $(R.id.tv_explain);
            this.tv_operation_label = $(R.id.tv_operation_label);
        }

        @Override
        public void setData(final SelfInspectionInfo.DataBean.SelfInspectionBean data) {
            super.setData(data);
            tv_current_date.setText(data.getCurrentDate());
            tv_rate.setText(data.getRate());
            tv_explain.setText(data.getExplain());
            tv_operation_label.setText(data.getOperationLabel());
            // isRate 0 and 1 share one style: the label accepts taps, the rate is orange and the
            // label is blue on a blue border. A value other than 0, 1 and -1 keeps the colours and
            // background left by the previous bind.
            if(data.getIsRate()==0||data.getIsRate()==1)
            {
                tv_operation_label.setClickable(true);
                tv_rate.setTextColor(getContext().getResources().getColor(R.color.light_orange));
                tv_operation_label.setTextColor(getContext().getResources().getColor(R.color.textBule));
                tv_operation_label.setBackgroundResource(R.drawable.order_time_bule);
            }
            else if(data.getIsRate()==-1)
            {
                // setClickable(false) is repeated after setOnClickListener is called below, since
                // setting a listener makes the view clickable again.
                tv_operation_label.setClickable(false);
                tv_rate.setTextColor(getContext().getResources().getColor(R.color.light_green));
                tv_operation_label.setTextColor(getContext().getResources().getColor(R.color.DDDDDD));
                tv_operation_label.setBackgroundResource(R.drawable.gray_border_bg);
            }

            // This listener is set after the branch above, which turns the view clickable again,
            // so for isRate -1 the label is made unclickable once more below.
            tv_operation_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the bound bean is passed on, with no position.
                    onItemViewClickListener.OnDo(data);
                }
            });
            if(data.getIsRate()==-1)
            {
                tv_operation_label.setClickable(false);
            }
        }
    }

    /**
     * A single callback, fired when an enabled operation label is tapped, carrying the bean bound
     * to that row.
     */
    public interface OnItemViewClickListener {
        void OnDo(SelfInspectionInfo.DataBean.SelfInspectionBean data);
    }

    /**
     * Replaces the listener for all rows, including ones already bound, since each handler reads
     * the field at tap time.
     */
    public void setItemViewClick(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
