/*
 * Renders client-request records as rows of a RecyclerView list, with the row layout switched on
 * each record's operation type. OnCreateViewHolder makes one GainClientViewHolder per row, and the
 * list then calls setData on it with that row's record. The dial button on each row hands its
 * record to the single listener that setItemViewClick stores on the adapter.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.HistoryGainInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GainClientAdapter extends RecyclerArrayAdapter<HistoryGainInfo.DataBean> {
    Context context;

    public GainClientAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GainClientViewHolder(parent);
    }

    /**
     * The field initializers run after the super constructor has inflated item_gain_client, so
     * each $ lookup finds a view inside this row's own layout.
     */
    class GainClientViewHolder extends BaseViewHolder<HistoryGainInfo.DataBean> {
        private TextView tv_gain_clientname = $(R.id.tv_gain_clientname);
        private TextView tv_gain_clienttel = $(R.id.tv_gain_clienttel);
        private TextView tv_gain_clientregion = $(R.id.tv_gain_clientregion);
        private TextView tv_gain_clienttype = $(R.id.tv_gain_clienttype);
        private TextView tv_gain_housearea = $(R.id.tv_gain_housearea);
        private TextView tv_gain_housearea_unit = $(R.id.tv_gain_housearea_unit);
        private TextView tv_gain_houseprice = $(R.id.tv_gain_houseprice);
        private TextView tv_gain_houseprice_unit = $(R.id.tv_gain_houseprice_unit);
        private TextView tv_gain_housetype = $(R.id.tv_gain_housetype);
        private TextView tv_gain_clienttime = $(R.id.tv_gain_clienttime);
        private LinearLayout ll_gain_clientremark = $(R.id.ll_gain_clientremark);
        private TextView tv_gain_clientremark = $(R.id.tv_gain_clientremark);
        private Button btn_gain_housetel = $(R.id.btn_gain_housetel);

        public GainClientViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_gain_client);
        }

        @Override
        public void setData(final HistoryGainInfo.DataBean object) {
            super.setData(object);
            tv_gain_clientname.setText(object.getContactMan());
            tv_gain_clienttel.setText(object.getContactTel());
            tv_gain_clientregion.setText(object.getAreaDetail());
            // Operation type 2 gets the first badge and label and shows the area views; every
            // other value, including unknown codes, takes the else branch.
            if (object.getOperationType() == 2) {
                tv_gain_clienttype.setBackgroundResource(R.drawable.qiugou_icon_shape);
                tv_gain_clienttype.setText("求购");
                // Both branches set visibility because holders are recycled: a row last bound to a
                // non-2 record would otherwise keep its area views hidden.
                tv_gain_housearea.setVisibility(View.VISIBLE);
                tv_gain_housearea_unit.setVisibility(View.VISIBLE);
                tv_gain_housearea.setText(object.getMJDetail());
                tv_gain_housearea_unit.setText(object.getMJUnit());
                tv_gain_housetype.setText(object.getHallRoom());
            } else {
                tv_gain_clienttype.setBackgroundResource(R.drawable.qiuzu_icon_shape);
                tv_gain_clienttype.setText("求租");
                tv_gain_housearea.setVisibility(View.GONE);
                tv_gain_housearea_unit.setVisibility(View.GONE);
                tv_gain_housetype.setText(object.getHallRoom());
            }
            // Appending the empty string turns the value into a String, so the text overload of
            // setText is called rather than the one taking a resource id.
            tv_gain_houseprice.setText(object.getPriceDetail() + "");
            tv_gain_houseprice_unit.setText(object.getPriceUnit());
            tv_gain_clienttime.setText(object.getCreateDate());
            // The remark block is shown only for non-empty instructions, with the label prefix
            // joined in front. Empty instructions hide the block so that a recycled row cannot
            // show an earlier remark.
            if (!object.getInstructions().isEmpty()) {
                ll_gain_clientremark.setVisibility(View.VISIBLE);
                tv_gain_clientremark.setText("备注：" + object.getInstructions());
            } else {
                ll_gain_clientremark.setVisibility(View.GONE);
            }
            // A fresh listener is attached on every bind, so the captured object is always the
            // current record. The adapter's listener field is read at click time, so a listener
            // set after binding still receives the call.
            btn_gain_housetel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClickListener.OnDial(object);
                }
            });
        }
    }

    private OnItemViewClickListener onItemViewClickListener;

    public void setItemViewClick(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Implemented by the hosting screen to handle a row's dial button, which passes in that row's
     * record.
     */
    public interface OnItemViewClickListener {
        void OnDial(HistoryGainInfo.DataBean object);
    }
}
