/*
 * Displays area-situation entries as item_area_situation rows, copying each entry's agent unit,
 * agent name, gold product detail and end date straight into text views.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SearchAreaSituationInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AreaSituationAdapter extends RecyclerArrayAdapter<SearchAreaSituationInfo.DataBean> {

    /**
     * Kept from the constructor; the holder does not use it.
     */
    Context context;

    public AreaSituationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaSituationViewHolder(parent);
    }

    class AreaSituationViewHolder extends BaseViewHolder<SearchAreaSituationInfo.DataBean> {
        private TextView tv_agent_unit = (TextView) $(R.id.tv_agent_unit);
        private TextView tv_agent_name = (TextView) $(R.id.tv_agent_name);
        private TextView tv_gold_product_detail = (TextView) $(R.id.tv_gold_product_detail);
        private TextView tv_over_date = (TextView) $(R.id.tv_over_date);

        public AreaSituationViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_area_situation);
        }

        @Override
        public void setData(SearchAreaSituationInfo.DataBean data) {
            // No formatting is applied: each getter's text is shown as returned, and setText shows
            // a null as empty text.
            tv_agent_unit.setText(data.getAgentUnit());
            tv_agent_name.setText(data.getAgentName());
            tv_gold_product_detail.setText(data.getGoldProductDetail());
            tv_over_date.setText(data.getOverDate());
        }
    }
}
