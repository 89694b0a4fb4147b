/*
 * Binds a list of client entries to rows of the item_possess_client layout inside an
 * easyrecyclerview RecyclerArrayAdapter. OnCreateViewHolder makes one HouseViewHolder per row,
 * which looks up its child views once. In setData the holder fills those views from an entry,
 * styles the type tag by operation type and styles the claim button by grab state. Taps on the
 * claim button go to the listener stored through setItemViewClick, so that setter has to be called
 * before any row is tapped.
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
import com.mivivia.entity.PossessClientInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PossessClientListAdapter extends RecyclerArrayAdapter<PossessClientInfo.DataBean.HouseResourceListBean> {

    Context context;
    /**
     * All bound rows share this listener, and each row's click handler reads the field when the
     * tap happens, so replacing it also affects rows that are already bound.
     */
    OnItemViewClickListener OnItemViewClickListener;
    int type;

    public PossessClientListAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type: viewType is ignored and every row gets the same holder.
        return new HouseViewHolder(parent);
    }

    public void setItemViewClick(OnItemViewClickListener OnItemViewClickListener) {
        this.OnItemViewClickListener = OnItemViewClickListener;
    }

    class HouseViewHolder extends BaseViewHolder<PossessClientInfo.DataBean.HouseResourceListBean> {

        private TextView tv_client_name;
        private TextView tv_client_region;
        private TextView tv_client_type;
        private TextView tv_client_housetype;
        private TextView tv_client_housearea;
        private TextView tv_client_housearea_unit;
        private TextView tv_client_houseprice;
        private TextView tv_client_houseprice_unit;
        private TextView tv_client_housetime;
        private ImageView iv_client_state;
        private LinearLayout ll_client_gain;
        private TextView tv_client_gain;
        private TextView tv_client_gain_num;

        public HouseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_possess_client);

            // The $ helper looks up each child of the inflated row once, so setData can reuse
            // these references each time the holder is rebound to another entry.
            tv_client_name = $(R.id.tv_client_name);
            tv_client_region = $(R.id.tv_client_region);
            tv_client_type = $(R.id.tv_client_type);
            tv_client_housetype = $(R.id.tv_client_housetype);
            tv_client_housearea = $(R.id.tv_client_housearea);
            tv_client_housearea_unit = $(R.id.tv_client_housearea_unit);
            tv_client_houseprice = $(R.id.tv_client_houseprice);
            tv_client_houseprice_unit = $(R.id.tv_client_houseprice_unit);
            tv_client_housetime = $(R.id.tv_client_housetime);
            iv_client_state = $(R.id.iv_client_state);
            ll_client_gain = $(R.id.ll_client_gain);
            tv_client_gain = $(R.id.tv_client_gain);
            tv_client_gain_num = $(R.id.tv_client_gain_num);

        }

        @Override
        public void setData(final PossessClientInfo.DataBean.HouseResourceListBean data) {
            tv_client_name.setText(data.getContactMan());
            tv_client_region.setText(data.getAreaDetail());
            // Operation type 2 shows the area number and unit, while type 3 hides both with GONE
            // so they take no space. Each branch sets visibility explicitly because a recycled
            // holder may still carry the other type's state.
            if (data.getOperationType() == 2) {
                tv_client_type.setBackgroundResource(R.drawable.qiugou_icon_shape);
                tv_client_type.setText("求购");
                tv_client_housearea.setVisibility(View.VISIBLE);
                tv_client_housearea_unit.setVisibility(View.VISIBLE);
            } else if (data.getOperationType() == 3) {
                tv_client_type.setBackgroundResource(R.drawable.qiuzu_icon_shape);
                tv_client_type.setText("求租");
                tv_client_housearea.setVisibility(View.GONE);
                tv_client_housearea_unit.setVisibility(View.GONE);
            }

            tv_client_housetype.setText(data.getHallRoom());
            // Appending "" hands setText a String, so the value is shown as text; a bare int here
            // would select the setText overload that takes a resource id.
            tv_client_housearea.setText(data.getMJDetail() + "");
            tv_client_housearea_unit.setText(data.getMJUnit());
            tv_client_houseprice.setText(data.getPriceDetail() + "");
            tv_client_houseprice_unit.setText(data.getPriceUnit());
            tv_client_housetime.setText(data.getCreateDate());
            // Shows the claimed count over the total, e.g. yetGrabNum 3 and totalNum 10 give
            // "3/10".
            tv_client_gain_num.setText(data.getYetGrabNum() + "/" + data.getTotalNum());
            // Grab state 1 greys the button and hides the badge, state 2 greys it and shows the
            // grab badge, and any other value gives the blue, clickable button with no badge.
            // Every branch sets background, text color and badge visibility, so no style leaks in
            // from a recycled row.
            if (data.getGrabState() == 1) {
                ll_client_gain.setBackgroundResource(R.drawable.gray_circle_shape);
                tv_client_gain.setTextColor(Color.parseColor("#dddddd"));
                iv_client_state.setVisibility(View.GONE);
                ll_client_gain.setClickable(false);
            } else if (data.getGrabState() == 2) {
                iv_client_state.setVisibility(View.VISIBLE);
                iv_client_state.setImageResource(R.mipmap.grab);
                ll_client_gain.setBackgroundResource(R.drawable.gray_circle_shape);
                tv_client_gain.setTextColor(Color.parseColor("#dddddd"));
                ll_client_gain.setClickable(false);
            } else {
                ll_client_gain.setBackgroundResource(R.drawable.kxcircle_blue_shape);
                tv_client_gain.setTextColor(Color.parseColor("#3493E9"));
                iv_client_state.setVisibility(View.GONE);
                ll_client_gain.setClickable(true);
            }

            // The listener is attached for every state, which makes the button clickable again, so
            // greyed rows fire too and the listener decides whether a claim is allowed.
            ll_client_gain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time.
                    OnItemViewClickListener.OnGainClientClick(data, getPosition());
                }
            });

        }
    }

    /**
     * Callback for the claim button: data is the bound entry and pos is the row position at tap
     * time.
     */
    public interface OnItemViewClickListener {
        //我要抢客
        void OnGainClientClick(PossessClientInfo.DataBean.HouseResourceListBean data, int pos);
    }

}
