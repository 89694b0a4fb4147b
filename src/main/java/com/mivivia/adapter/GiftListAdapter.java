/*
 * Renders gift goods as RecyclerView rows showing a thumbnail, name and credit count. A tap on the
 * icon area passes the row's record to the onDetail callback stored by setItemViewClick.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.GiftCredits;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GiftListAdapter extends RecyclerArrayAdapter<GiftCredits.DataBean.IntegralGiftBean> {
    Context context;

    public GiftListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreditsRecordViewHolder(parent);
    }

    /**
     * Despite its name, this holder binds IntegralGiftBean items using the item_product_list
     * layout.
     */
    class CreditsRecordViewHolder extends BaseViewHolder<GiftCredits.DataBean.IntegralGiftBean> {
        private ImageView iv_product_icon1 = $(R.id.iv_product_icon1);
        private TextView tv_product_name1 = $(R.id.tv_product_name1);
        private TextView tv_product_credits1 = $(R.id.tv_product_credits1);
        private LinearLayout ll_gift_icon = $(R.id.ll_gift_icon);

        public CreditsRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_list);
        }

        @Override
        public void setData(final GiftCredits.DataBean.IntegralGiftBean object) {
            // The thumbnail is loaded through xUtilsImageUtils.display with FIT_CENTER scaling, so
            // the whole image fits inside the view without cropping.
            xUtilsImageUtils.display(iv_product_icon1, object.getGoods_Thumbnails(), ImageView.ScaleType.FIT_CENTER);
            tv_product_name1.setText(object.getGoods_Name());
            // Appending an empty string converts the count to a String, so setText treats it as
            // text and never as a resource id.
            tv_product_credits1.setText(object.getGoods_CoinsCnt() + "");
            // The listener is rebound on every setData call, so the captured object is always the
            // record currently shown; the callback field is read at click time.
            ll_gift_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDetail(object);
                }
            });
        }
    }

    OnItemViewClickListener onItemClickListener;

    public void setItemViewClick(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the hosting screen to open details for the tapped gift record.
     */
    public interface OnItemViewClickListener {
        public void onDetail(GiftCredits.DataBean.IntegralGiftBean object);
    }
}
