/*
 * Lists the saved refresh schemes in an EasyRecyclerView, with each holder filling its row from
 * one scheme. The edit and delete buttons pass the row's position to a single OnViewClickListener,
 * which the screen sets through setOnViewClick. The adapter does no editing or deleting itself;
 * the listener acts on the position it receives. The check mark only mirrors the scheme's isCheck
 * flag, so whoever changes that flag must also refresh the list.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.OrderRefresh;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 类描述: 预约刷新方案列表; each scheme shows its name, creation date and refresh times, with a
 * check mark for the chosen one and buttons to edit or delete it.
 */
public class ChooseSchemeAdapter extends RecyclerArrayAdapter<OrderRefresh.DataBean.OrderTemplateBean> {

    /**
     * One listener is shared by every row; while it is null, the edit and delete buttons do
     * nothing.
     */
    private OnViewClickListener onViewClickListener;

    public ChooseSchemeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchemeViewHolder(parent);
    }

    class SchemeViewHolder extends BaseViewHolder<OrderRefresh.DataBean.OrderTemplateBean> {
        private TextView tv_scheme_name = $(R.id.tv_scheme_name);
        private TextView tv_scheme_date = $(R.id.tv_scheme_date);
        private TextView tv_scheme_time = $(R.id.tv_scheme_time);
        private ImageView iv_scheme_check = $(R.id.iv_scheme_check);
        private TextView tv_scheme_edit = $(R.id.tv_scheme_edit);
        private TextView tv_scheme_delete = $(R.id.tv_scheme_delete);

        public SchemeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choose_scheme);
        }

        @Override
        public void setData(OrderRefresh.DataBean.OrderTemplateBean data) {
            tv_scheme_name.setText(data.getPlanName());
            tv_scheme_date.setText(data.getCreatDate());
            // Every refresh time as hour:minute, separated by spaces.
            StringBuilder times = new StringBuilder();
            // Times are built hour by hour, with each hour followed by its minutes, and values are
            // appended exactly as the getters return them with no padding. For example, hour 9
            // with minutes 00 and 30, then hour 14 with minute 15, gives "9:00 9:30 14:15 " before
            // trimming.
            for (OrderRefresh.DataBean.OrderTemplateBean.HourBean hour : data.getHour()) {
                for (OrderRefresh.DataBean.OrderTemplateBean.HourBean.MinuteBean minute : hour.getMinute()) {
                    times.append(hour.getHour()).append(":").append(minute.getMinute()).append(" ");
                }
            }
            // trim drops the space after the last time, and a scheme with no hours shows empty
            // text.
            tv_scheme_time.setText(times.toString().trim());
            iv_scheme_check.setImageResource(data.isCheck() ? R.drawable.check_on : R.drawable.check_off);
            tv_scheme_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        // getAdapterPosition is read when the click happens, so the position
                        // reflects moves or removals made after the row was bound.
                        onViewClickListener.OnEditeClick(getAdapterPosition());
                    }
                }
            });
            tv_scheme_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.OnDeteleClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnViewClick(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    public interface OnViewClickListener {
        void OnEditeClick(int position);

        void OnDeteleClick(int position);
    }
}
