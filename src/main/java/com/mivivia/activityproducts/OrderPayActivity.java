/*
 * Runs the payment screen for a voucher amount passed in the intent, using either WeChat Pay or
 * Alipay. Each option first asks the server for signed payment data through HttpBase. For WeChat,
 * the returned fields are copied into a PayReq and handed to the WeChat app. For Alipay, the
 * signed order string is stored in orderInfo, and payRunnable then runs the blocking Alipay call
 * on a new thread. The runnable stores the outcome in alipayInfo and signals mHandler, which turns
 * the result status into a toast, or on success opens the recharge record screen and closes this
 * one.
 */
package com.mivivia.activityproducts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.AlipayInfo;
import com.mivivia.entity.MyPayReqInfo;
import com.mivivia.entity.PayByAliPayInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_top;
    private ImageView iv_zfb;
    private ImageView iv_wx;
    private TextView tv_all_price;
    /**
     * Amount from the caller's "voucherMoney" extra, or 0 if it is absent; it is displayed and
     * passed to both payment requests.
     */
    private int voucherMoney;
    private IWXAPI api;
    /**
     * Written by the Alipay success callback just before payRunnable starts, and read by
     * payRunnable on its worker thread.
     */
    private String orderInfo = "";//订单信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        voucherMoney = getIntent().getIntExtra("voucherMoney",0);

        // Created once per activity and used later by the WeChat callback to send the request to
        // the WeChat app.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initView();

    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("订单支付");
        tv_all_price = (TextView) findViewById(R.id.tv_all_price);
        iv_zfb = (ImageView) findViewById(R.id.iv_zfb);
        iv_wx = (ImageView)findViewById(R.id.iv_wx);
        iv_zfb.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        // The integer is shown with a yuan suffix, so 30 is displayed as "30元".
        tv_all_price.setText(voucherMoney+"元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_zfb:
                HttpPayByAliPay();
                break;
            case R.id.iv_wx:
                HttpPayByWeChat();
                break;
        }
    }

    //微信支付
    public void HttpPayByWeChat(){
        MyUntils.showProgressDialog(this,true);
        HttpBase.HttpPayByWeChat(new MyCallBack() {
            @Override
            public void onOkSuccess(String t) {
                // Each server field is copied one-to-one into the PayReq. sendReq only hands the
                // request to the WeChat app, and no payment result comes back to this class.
                MyPayReqInfo regResp = GsonUtils.toBean(t,MyPayReqInfo.class);
                PayReq req = new PayReq();

                req.appId = regResp.getData().getAppid();
                req.partnerId = regResp.getData().getMch_id();
                req.prepayId =regResp.getData().getPrepay_id(); //预支付交易会话ID
                req.nonceStr = regResp.getData().getNonce_str();//随机字符串
                req.timeStamp = regResp.getData().getTimestamp();//时间戳
                req.packageValue = regResp.getData().getPackages();//扩展字段
                req.sign = regResp.getData().getSign();//签名
                api.sendReq(req);
                JUtils.Log("req.timeStamp==========="+req.timeStamp);
                JUtils.Log("req.sign==========="+req.sign);
                JUtils.Log("req.appId============"+req.appId);

            }

            @Override
            public void onFailure(String t) {
                JUtils.Toast(t);
            }
        },voucherMoney);


    }


    //通过支付宝支付
    public void HttpPayByAliPay(){
        MyUntils.showProgressDialog(this,true);
        HttpBase.HttpPayByAliPay(new MyCallBack() {
            @Override
            public void onOkSuccess(String t) {
                PayByAliPayInfo payByAliPayInfo = GsonUtils.toBean(t,PayByAliPayInfo.class);
                // Must be assigned before the thread starts, because payRunnable reads this field
                // rather than receiving the value as an argument.
                orderInfo = payByAliPayInfo.getData().getOftersignencode();
                JUtils.Log("orderInfo======"+orderInfo);
                // A new thread is created on each successful request because PayTask.payV2 blocks
                // until the user leaves the Alipay flow, so it cannot run on the main thread.
                Thread payThread = new Thread(payRunnable);

                payThread.start();
            }

            @Override
            public void onFailure(String t) {
                JUtils.Toast(t);

            }
        },"YOUR_ALIPAY_APP_ID",MyUntils.System,JUtils.getAppVersionName(),voucherMoney);
    }

    private AlipayInfo alipayInfo;

    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(OrderPayActivity.this);
            // 调用支付接口，获取支付结果
            paylist = alipay.payV2(orderInfo, true);
            // Copies the three keys Alipay returns into a field, because the handler reads the
            // status from alipayInfo rather than parsing msg.obj.
            alipayInfo = new AlipayInfo();
            alipayInfo.setMemo(paylist.get("memo"));
            alipayInfo.setResult(paylist.get("result"));
            alipayInfo.setResultStatus(paylist.get("resultStatus"));
            String alipayinfo = new Gson().toJson(alipayInfo);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = alipayinfo;
            // Passes the result back to the main thread through mHandler, since the UI may only be
            // touched there.
            mHandler.sendMessage(msg);
        }
    };

    private Map<String, String> paylist;

    /**
     * Created during construction on the main thread, so handleMessage runs on the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            JUtils.Log((String) msg.obj);
            // Only "9000" opens the recharge records and finishes this screen. Each other listed
            // status shows its own toast, and any unlisted status, for example "1234", falls
            // through to the generic failure toast.
            if ("9000".equals(alipayInfo.getResultStatus())) {
                JUtils.Toast("支付成功");
                Intent intent = new Intent(OrderPayActivity.this,RechargeRecordActivity.class);
                startActivity(intent);
                finish();//结束当前页面

            } else if("8000".equals(alipayInfo.getResultStatus())){
                JUtils.Toast("正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
            }else if("4000".equals(alipayInfo.getResultStatus())){
                JUtils.Toast("订单支付失败");
            }else if("5000".equals(alipayInfo.getResultStatus())){
                JUtils.Toast("重复请求");
            }else if("6001".equals(alipayInfo.getResultStatus())){
                JUtils.Toast("用户中途取消");
            }else if("6002".equals(alipayInfo.getResultStatus())){
                JUtils.Toast("网络连接出错");
            }else if("6004".equals(alipayInfo.getResultStatus())){
                JUtils.Toast("支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
            }else{
                JUtils.Toast("支付失败");
            }
        }
    };

    //	 支付结果同步通知
    public void HttpSyncNotify(String rowid) {
        // Sends the row id to the server. On success it toasts the server's message, opens the
        // recharge record screen and closes this one, and on failure it toasts the error text.
        MyUntils.showProgressDialog(this,true);
        HttpBase.HttpSyncNotify(new MyCallBack() {
            @Override
            public void onOkSuccess(String t) {
                SuccessInfo sucessInfo = GsonUtils.toBean(t,SuccessInfo.class);
                JUtils.Toast(sucessInfo.getMsg());
                Intent intent = new Intent(OrderPayActivity.this,RechargeRecordActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String t) {
                JUtils.Toast(t);
            }
        },rowid);
    }

}
