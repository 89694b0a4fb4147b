/*
 * Binds a list of house entries into add_house_item rows for an EasyRecyclerView list. The
 * RecyclerArrayAdapter base keeps the items and asks OnCreateViewHolder for a holder, and the
 * holder's setData copies one entry's name, type, commission and unit into its text views, with a
 * per-item checked flag choosing between two check icons.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.AddHouseInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AddHouseAdapter extends RecyclerArrayAdapter<AddHouseInfo.DataBean> {

    /**
     * Kept from the constructor; none of the shown binding code reads it.
     */
    Context context;

    public AddHouseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddHouseViewHolder(parent);
    }

    class AddHouseViewHolder extends BaseViewHolder<AddHouseInfo.DataBean> {
        /**
         * Field initializers run after the super constructor has inflated the layout, so each $
         * lookup happens once per holder rather than on every bind.
         */
        private TextView tv_house_name = (TextView) $(R.id.tv_house_name);
        private TextView tv_house_type = (TextView) $(R.id.tv_house_type);
        private TextView tv_house_price = (TextView) $(R.id.tv_house_price);
        private TextView tv_house_until = (TextView) $(R.id.tv_house_until);
        private ImageView iv_house_checked = (ImageView) $(R.id.iv_house_checked);

        public AddHouseViewHolder(ViewGroup parent) {
            super(parent, R.layout.add_house_item);
        }

        @Override
        public void setData(AddHouseInfo.DataBean info) {
            tv_house_name.setText(info.getBuildingName());
            tv_house_type.setText(info.getBuildingTypeName());
            tv_house_price.setText(info.getCommission());
            tv_house_until.setText(info.getCommission_Unit());
            // Both branches set an icon, so a recycled row never keeps the previous item's checked
            // state.
            if (info.ischecked()) {
                iv_house_checked.setImageResource(R.mipmap.add_selected);
            } else {
                iv_house_checked.setImageResource(R.mipmap.add_select);
            }
        }
    }
}
