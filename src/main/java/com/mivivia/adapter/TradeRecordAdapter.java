/*
 * Lists trade records in a RecyclerView using the trade_record_item layout. Each view holder looks
 * up its eight views once, when it is created. Each time the row is bound, setData copies one
 * record's order id, state name, product image, name, count, detail, price and completion time
 * into those views.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.TradeRecordInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TradeRecordAdapter extends RecyclerArrayAdapter<TradeRecordInfo.DataBean> {
    public TradeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TradeRecorViewHolder(parent);
    }


    class TradeRecorViewHolder extends BaseViewHolder<TradeRecordInfo.DataBean> {
        private TextView tv_trade_num,tv_state,tv_name,tv_num,tv_detail,tv_price,tv_time;
        private ImageView iv_pic;

        /**
         * The view lookups happen here, once per holder, so binding a recycled row only sets
         * values.
         */
        public TradeRecorViewHolder(ViewGroup parent) {
            super(parent, R.layout.trade_record_item);
            tv_trade_num= $(R.id.tv_trade_num);
            tv_state= $(R.id.tv_state);
            iv_pic= $(R.id.iv_pic);
            tv_name= $(R.id.tv_name);
            tv_num= $(R.id.tv_num);
            tv_detail= $(R.id.tv_detail);
            tv_price= $(R.id.tv_price);
            tv_time= $(R.id.tv_time);

        }

        @Override
        public void setData(TradeRecordInfo.DataBean tradeRecordInfo) {
            // The order id is shown after a fixed label; the other text fields are shown as the
            // record gives them.
            tv_trade_num.setText("订单编号:"+tradeRecordInfo.getOrderShowId());
            tv_state.setText(tradeRecordInfo.getTransactionStateName());
            // The product image is loaded from its URL through xUtilsImageUtils rather than set
            // directly.
            xUtilsImageUtils.display(iv_pic,tradeRecordInfo.getProductURL());
            tv_name.setText(tradeRecordInfo.getProductName());
            tv_num.setText(tradeRecordInfo.getProductNum());
            tv_detail.setText(tradeRecordInfo.getProductDetail());
            tv_price.setText(tradeRecordInfo.getProductPrice());
            tv_time.setText(tradeRecordInfo.getCompleteTime());

        }
    }
}
