/*
 * Shows area or company entries as recycler items, whose text colour and background mark whether
 * each entry is selected.
 */
package com.mivivia.activityba.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityba.entity.ChildRangeSearchAreaOrCompanyListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CompanyAreaRecyAdapter extends RecyclerArrayAdapter<ChildRangeSearchAreaOrCompanyListBean> {


    public CompanyAreaRecyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item uses the company_recy_item layout.
        return new CompanyAreaRecyHolder(parent);
    }

    class CompanyAreaRecyHolder extends BaseViewHolder<ChildRangeSearchAreaOrCompanyListBean> {


        private TextView text_id;

        public CompanyAreaRecyHolder(ViewGroup parent) {
            super(parent, R.layout.company_recy_item);

            text_id = $(R.id.text_id);
        }

        @Override
        public void setData(final ChildRangeSearchAreaOrCompanyListBean data) {
            text_id.setText(data.getName());

            // Both branches set the text colour and the background, because holders are reused and
            // a row that was once selected would otherwise keep the selected look after being
            // bound to an unselected entry.
            if(data.isselecte()){
                text_id.setTextColor(getContext().getResources().getColor(R.color.index_tittle));
                text_id.setBackgroundResource(R.drawable.order_time_bule);
            }else {
                text_id.setTextColor(getContext().getResources().getColor(R.color.textGray));
                text_id.setBackgroundResource(R.drawable.gray_border_bg);
            }

        }
    }
}
