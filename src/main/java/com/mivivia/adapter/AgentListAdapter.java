/*
 * Lists agent entries, each with a building name, validity date, operation label and remaining-day
 * count, in item_agent_list rows. The count's color depends on the unit label the entry carries,
 * and tapping the operation label hands the entry to the listener set through
 * setOnItemViewClickListener, which must be set before such a tap since the handler calls it
 * directly.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.GoldAgentListInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AgentListAdapter extends RecyclerArrayAdapter<GoldAgentListInfo.DataBean.GoldAgentBean> {

    Context context;
    /**
     * The field shares its name with its interface type; inside the click handler the name
     * resolves to this field, not to the type.
     */
    OnItemViewClickListener OnItemViewClickListener;

    public AgentListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AgentViewHolder(parent);
    }

    class AgentViewHolder extends BaseViewHolder<GoldAgentListInfo.DataBean.GoldAgentBean> {
        private TextView tv_buildingname = (TextView) $(R.id.tv_buildingname);
        private TextView tv_validitydate = (TextView) $(R.id.tv_validitydate);
        private TextView tv_cancel_gold = (TextView) $(R.id.tv_cancel_gold);
        private TextView tv_residueday = (TextView) $(R.id.tv_residueday);
        private TextView tv_residueunit = (TextView) $(R.id.tv_residueunit);

        public AgentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_agent_list);
        }

        @Override
        public void setData(final GoldAgentListInfo.DataBean.GoldAgentBean data) {
            super.setData(data);
            tv_buildingname.setText(data.getBuildingName());
            tv_validitydate.setText(data.getValidityDate());
            tv_cancel_gold.setText(data.getOperation());
            // Only an exact match of the unit text with this literal label turns the count green;
            // any other label, including null, falls to the red branch. Putting the literal first
            // means a null unit does not throw.
            if ("剩余天数(天)".equals(data.getResidueUnit())) {
                tv_residueday.setTextColor(Color.parseColor("#00c400"));
                // Appending the empty string turns the day value into text so setText receives a
                // CharSequence; an int passed on its own would be taken as a string resource id.
                tv_residueday.setText(data.getResidueDay() + "");
            } else {
                //颜色为红色
                tv_residueday.setTextColor(Color.parseColor("#f44336"));
                tv_residueday.setText(data.getResidueDay() + "");
            }
            tv_cancel_gold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemViewClickListener.OnTextClick(data);
                }
            });
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener OnItemViewClickListener) {
        this.OnItemViewClickListener = OnItemViewClickListener;
    }

    public interface OnItemViewClickListener {
        void OnTextClick(GoldAgentListInfo.DataBean.GoldAgentBean data);
    }
}
