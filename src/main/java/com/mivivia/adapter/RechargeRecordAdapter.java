/*
 * Shows recharge records in a RecyclerArrayAdapter list, one row per RechargeRecordInfo.DataBean.
 * OnCreateViewHolder builds a holder for each row, and setData fills it with the order number,
 * payment state, icon, amount, unit and time. It then sets up the invoice area from the record's
 * invoice status. A tap on that area goes through the holder's onClick to the adapter-wide
 * listener registered with setOnOpenReceiptClick. Until a listener is registered, taps do nothing.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.RechargeRecordInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RechargeRecordAdapter extends RecyclerArrayAdapter<RechargeRecordInfo.DataBean> {

    public RechargeRecordAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeRecorViewHolder(parent);
    }


    /**
     * Holds the row's views, looked up once in the constructor, and acts as the click listener for
     * the invoice area.
     */
    class RechargeRecorViewHolder extends BaseViewHolder<RechargeRecordInfo.DataBean> implements View.OnClickListener{

        private TextView tv_trade_num; //交易单号
        private TextView tv_state; //状态
        private ImageView iv_pic; //图标
        private TextView tv_price; //价格
        private TextView tv_time; //时间
        private RelativeLayout rl_slfp; //申领发票
        private TextView tv_slfp; //申领发票
        private TextView tv_slfp_detail; //发票说明
        private TextView tv_price_unit; //单位
        /**
         * Replaced on every setData call, so onClick always reads the record the row currently
         * shows, not one captured at bind time.
         */
        private RechargeRecordInfo.DataBean data;
        private ImageView iv_jt;  //箭头

        public RechargeRecorViewHolder(ViewGroup parent) {
            // Inflates recharge_record_item into the parent; each $ lookup below relies on that
            // layout containing the id.
            super(parent, R.layout.recharge_record_item);
            tv_trade_num = (TextView) $(R.id.tv_trade_num);
            tv_state = (TextView) $(R.id.tv_state);
            iv_pic = (ImageView) $(R.id.iv_pic);
            tv_price = (TextView) $(R.id.tv_price);
            tv_time = (TextView) $(R.id.tv_time);
            rl_slfp = (RelativeLayout) $(R.id.rl_slfp);
            tv_slfp = (TextView) $(R.id.tv_slfp);
            tv_slfp_detail = (TextView) $(R.id.tv_slfp_detail);
            tv_price_unit = (TextView) $(R.id.tv_price_unit);
            iv_jt = (ImageView) $(R.id.iv_jt);

        }

        @Override
        public void setData(RechargeRecordInfo.DataBean dataBean) {
            this.data = dataBean;
            tv_trade_num.setText("交易单号："+dataBean.getOrderShowId());
            //  充值状态：0未付款，1已付款，2取消
            if (dataBean.getPayStatus() == 0){
                tv_state.setText("未支付");
            } else if (dataBean.getPayStatus() == 1){
                tv_state.setText("已支付");
            } else if (dataBean.getPayStatus() == 2){
                tv_state.setText("取消");
            }
            // The icon comes from the record's pay-platform URL through the image helper.
            xUtilsImageUtils.display(iv_pic,dataBean.getPayPlatformURL());
            // Appending an empty string turns the value into a String before it reaches setText,
            // whatever type the getter returns.
            tv_price.setText(dataBean.getVoucherMoney()+"");
            tv_price_unit.setText(dataBean.getPriceUnit());
            tv_time.setText(dataBean.getCompleteTime());
            //发票状态：-1.不要发票，0.待申领，1.已领取，2.再次申领
            if (dataBean.getInvoiceStatus() == -1){
                //不需要发票
                rl_slfp.setVisibility(View.GONE);
            } else if (dataBean.getInvoiceStatus() == 0){
                //待申领
                rl_slfp.setVisibility(View.VISIBLE);
                // Status 0 shows the area with the invoice name, detail and arrow, and makes it
                // tappable.
                tv_slfp.setText(dataBean.getInvoiceName());
                tv_slfp_detail.setText(dataBean.getInvoiceDetail());
                iv_jt.setVisibility(View.VISIBLE);
                rl_slfp.setClickable(true);
                // The holder is the listener; onClick checks the status again before calling out.
                rl_slfp.setOnClickListener(this);
            } else if (dataBean.getInvoiceStatus() == 1){
                //已领取
                rl_slfp.setVisibility(View.VISIBLE);
                // Status 1 blanks the name and hides the arrow, so only the detail text is left.
                tv_slfp.setText("");
                tv_slfp_detail.setText(dataBean.getInvoiceDetail());
                iv_jt.setVisibility(View.GONE);
                // Clickable is turned off here, and the status check in onClick also keeps status
                // 1 away from the listener.
                rl_slfp.setClickable(false);
            } else if (dataBean.getInvoiceStatus() == 2){
                //再次申领
                rl_slfp.setVisibility(View.VISIBLE);
                // Status 2 is set up the same way as status 0.
                tv_slfp.setText(dataBean.getInvoiceName());
                tv_slfp_detail.setText(dataBean.getInvoiceDetail());
                iv_jt.setVisibility(View.VISIBLE);
                rl_slfp.setClickable(true);
                rl_slfp.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
             switch (view.getId()){
                 case R.id.rl_slfp:
                     // Only statuses 0 and 2 reach the listener; for example, a record with status
                     // 1 falls through to break and nothing is called.
                     if (data.getInvoiceStatus() == 0 || data.getInvoiceStatus() == 2){
                         // If no listener has been registered yet, the tap is dropped.
                         if (clickLenter != null){
                             clickLenter.OnOpenReceiptClick(data);
                         }
                     }
                     break;

             }
        }
    }
    /**
     * Shared by every holder of this adapter and read at tap time, so it can be set before or
     * after rows are bound.
     */
    private OpenReceiptClickLenter clickLenter;

    /**
     * 申领发票的监听
     *
     */
    public interface OpenReceiptClickLenter {
        /**
         * Receives the record whose invoice area was tapped.
         */
        void OnOpenReceiptClick(RechargeRecordInfo.DataBean bean);
    }

    /**
     * Replaces any earlier listener; passing null turns invoice taps into no-ops.
     */
    public void setOnOpenReceiptClick(OpenReceiptClickLenter clickLenter){
        this.clickLenter = clickLenter;
    }
}
