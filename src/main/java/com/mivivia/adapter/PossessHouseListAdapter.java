/*
 * Binds house entries to rows of the item_possess_house layout in an easyrecyclerview
 * RecyclerArrayAdapter. Each ClientViewHolder looks up its views once. Its setData then fills the
 * text fields from an entry and styles the claim button and badge from the grab state. Taps on the
 * claim button go to the listener set through setItemViewClick, which is read at the moment of the
 * tap.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.PossessHouseInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PossessHouseListAdapter extends RecyclerArrayAdapter<PossessHouseInfo.DataBean.HouseResourceListBean> {

    Context context;
    /**
     * All rows share this listener, and each click handler reads it when the tap happens, so
     * setting it after rows are bound still takes effect.
     */
    OnItemViewClickListener OnItemViewClickListener;

    public PossessHouseListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows use one holder type.
        return new ClientViewHolder(parent);
    }

    public void setItemViewClick(OnItemViewClickListener OnItemViewClickListener) {
        this.OnItemViewClickListener = OnItemViewClickListener;
    }

    class ClientViewHolder extends BaseViewHolder<PossessHouseInfo.DataBean.HouseResourceListBean> {

        private TextView tv_house_name;
        private TextView tv_house_region;
        private TextView tv_house_type;
        private TextView tv_house_area;
        private TextView tv_area_unit;
        private TextView tv_house_price;
        private TextView tv_house_price_unit;
        private TextView tv_house_time;
        private ImageView iv_house_state;
        private LinearLayout ll_gain;
        private TextView tv_gain;
        private TextView tv_gain_num;

        public ClientViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_possess_house);

            tv_house_name = $(R.id.tv_house_name);
            tv_house_region = $(R.id.tv_house_region);
            tv_house_type = $(R.id.tv_house_type);
            tv_house_area = $(R.id.tv_house_area);
            tv_area_unit = $(R.id.tv_area_unit);
            tv_house_price = $(R.id.tv_house_price);
            tv_house_price_unit = $(R.id.tv_house_price_unit);
            tv_house_time = $(R.id.tv_house_time);
            iv_house_state = $(R.id.iv_house_state);
            // The field names here differ from the layout ids, which are ll_house_gain,
            // tv_house_gain and tv_house_gain_num.
            ll_gain = $(R.id.ll_house_gain);
            tv_gain = $(R.id.tv_house_gain);
            tv_gain_num = $(R.id.tv_house_gain_num);

        }

        @Override
        public void setData(final PossessHouseInfo.DataBean.HouseResourceListBean data) {
            tv_house_name.setText(data.getBuildingName());
            tv_house_region.setText(data.getAreaDetail());
            tv_house_type.setText(data.getHallRoom());
            // Appending "" gives setText a String, so a numeric value is shown as text rather than
            // taken as a resource id.
            tv_house_area.setText(data.getMJDetail() + "");
            tv_area_unit.setText(data.getMJUnit());
            tv_house_price.setText(data.getPriceDetail() + "");
            tv_house_price_unit.setText(data.getPriceUnit());
            tv_house_time.setText(data.getCreateDate());
            // For example, yetGrabNum 2 and totalNum 5 give "2/5".
            tv_gain_num.setText(data.getYetGrabNum() + "/" + data.getTotalNum());
            // State 2 greys the button and shows the grab badge, state 1 greys it with no badge,
            // and any other value is blue with no badge. Clickability is never changed in this
            // adapter, so taps reach the listener in every state.
            if (data.getGrabState() == 2) {
                ll_gain.setBackgroundResource(R.drawable.gray_circle_shape);
                tv_gain.setTextColor(Color.parseColor("#DDDDDD"));
                iv_house_state.setVisibility(View.VISIBLE);
                iv_house_state.setImageResource(R.mipmap.grab);
            } else if (data.getGrabState() == 1) {
                ll_gain.setBackgroundResource(R.drawable.gray_circle_shape);
                tv_gain.setTextColor(Color.parseColor("#DDDDDD"));
                iv_house_state.setVisibility(View.GONE);
            } else {
                ll_gain.setBackgroundResource(R.drawable.kxcircle_blue_shape);
                tv_gain.setTextColor(Color.parseColor("#3493E9"));
                iv_house_state.setVisibility(View.GONE);
            }

            // A new handler is set on each bind so that it captures the entry now shown in this
            // holder, not one from an earlier bind.
            ll_gain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemViewClickListener.OnGainHouseClick(data, getPosition());
                }
            });

        }
    }

    /**
     * Callback for the claim button, carrying the bound entry and its position at tap time.
     */
    public interface OnItemViewClickListener {
        //我要抢客
        void OnGainHouseClick(PossessHouseInfo.DataBean.HouseResourceListBean data, int pos);
    }

}
