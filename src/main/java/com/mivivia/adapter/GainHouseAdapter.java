/*
 * Renders house records as RecyclerView rows. OnCreateViewHolder makes a GainHouseViewHolder, and
 * setData fills it from the record. The row's dial button passes its record to the listener that
 * setItemViewClick stored on the adapter.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.HistoryGainInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GainHouseAdapter extends RecyclerArrayAdapter<HistoryGainInfo.DataBean> {
    Context context;

    public GainHouseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GainHouseViewHolder(parent);
    }

    /**
     * The views are looked up once per holder, after the super constructor inflates
     * item_gain_house, and are reused for every record later bound to this holder.
     */
    class GainHouseViewHolder extends BaseViewHolder<HistoryGainInfo.DataBean> {
        private TextView tv_gain_hosuename = $(R.id.tv_gain_housename);
        private TextView tv_gain_houseregion = $(R.id.tv_gain_houseregion);
        private TextView tv_gain_housetype = $(R.id.tv_gain_housetype);
        private TextView tv_gain_housearea = $(R.id.tv_gain_housearea);
        private TextView tv_gain_housearea_unit = $(R.id.tv_gain_housearea_unit);
        private TextView tv_gain_houseprice = $(R.id.tv_gain_houseprice);
        private TextView tv_gain_houseprice_unit = $(R.id.tv_gain_houseprice_unit);
        private TextView tv_gain_houseguest = $(R.id.tv_gain_house_guest);
        private TextView tv_gain_housetel = $(R.id.tv_gain_housetel);
        private TextView tv_gain_housetime = $(R.id.tv_gain_housetime);
        private Button btn_gain_housetel = $(R.id.btn_gain_housetel);

        public GainHouseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_gain_house);
        }

        /**
         * Every text view is overwritten on each bind and no view changes visibility, so a
         * recycled row keeps nothing from its previous record.
         */
        @Override
        public void setData(final HistoryGainInfo.DataBean object) {
            tv_gain_hosuename.setText(object.getBuildingName());
            tv_gain_houseregion.setText(object.getAreaDetail());
            tv_gain_housetype.setText(object.getHallRoom());
            tv_gain_housearea.setText(object.getMJDetail());
            tv_gain_housearea_unit.setText(object.getMJUnit());
            tv_gain_houseprice.setText(object.getPriceDetail());
            tv_gain_houseprice_unit.setText(object.getPriceUnit());
            tv_gain_houseguest.setText(object.getContactMan());
            tv_gain_housetel.setText(object.getContactTel());
            tv_gain_housetime.setText(object.getCreateDate());

            // The closure captures this bind's record. The adapter's listener field is read only
            // when the button is clicked, so it reflects the latest setItemViewClick call.
            btn_gain_housetel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClickListener.OnDial(object);
                }
            });
        }
    }

    /**
     * One callback shared by all rows; each setItemViewClick call replaces the previous one.
     */
    OnItemViewClickListener onItemViewClickListener;

    public void setItemViewClick(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public interface OnItemViewClickListener {
        void OnDial(HistoryGainInfo.DataBean object);
    }
}
