/*
 * Collects a six-digit payment password to confirm a purchase: the password is added to the
 * ProductInfo received from the caller, and the object is serialized to JSON and posted. On
 * success the screen toasts the server message, opens the trade records, returns RESULT_OK to the
 * caller and closes. On failure the error text is split on "-" into a code and a message, and that
 * code decides between a plain toast, a full-screen notice dialog and a two-button popup that
 * offers either recharging or re-entering or resetting the password. Every way out of the screen
 * goes through FinshAction, so the same exit animation is played.
 */
package com.mivivia.activityproducts;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activityMyHome.SetPayCodeActivity;
import com.mivivia.entity.ProductInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.view.CustomDialog2;
import com.mivivia.view.PayPwdEditText;
import com.jude.utils.JUtils;

public class PayDerailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView iv_finsh;
    private TextView tv_forget_pwd;
    private TextView tv_price;

    private PayPwdEditText pay_pwd;
    private ImageView iv_tm;
    /**
     * Passed to initStyle to set the number of password boxes; the click handler checks against a
     * literal 6 on its own.
     */
    private int pwdlenthg = 6;
    private LinearLayout activity_pay_derails;
    private int allPrice;
    private ProductInfo productInfo;
    private ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_derails);
        // Shown as a bare number with no unit, and 0 if the caller sent no "allPrice" extra.
        allPrice = getIntent().getIntExtra("allPrice",0);
        // The same object receives the password before it is sent, so a retry overwrites the
        // previous pwd value.
        productInfo = (ProductInfo) getIntent().getSerializableExtra("ProductInfo");
        initView();
    }

    public void initView() {
        activity_pay_derails = (LinearLayout)findViewById(R.id.activity_pay_derails);
        iv_tm = (ImageView) findViewById(R.id.iv_tm);
        iv_close = (ImageView)findViewById(R.id.iv_close);
        iv_finsh = (TextView) findViewById(R.id.iv_finsh);
        tv_price = (TextView) findViewById(R.id.tv_price);
        pay_pwd = (PayPwdEditText) findViewById(R.id.pay_pwd);
        tv_forget_pwd = (TextView)findViewById(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_finsh.setOnClickListener(this);
        iv_tm.setOnClickListener(this);
        pay_pwd.initStyle(R.drawable.starck_white, pwdlenthg, 1f, R.color.light_gray, R.color.sixlightBlack, 15);
        tv_price.setText(allPrice+"");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                FinshAction();
                break;
            case R.id.iv_tm:
                FinshAction();
                break;
            case R.id.iv_finsh:
                // TextUtils.isEmpty covers both null and empty text; the length check after it
                // rejects partial entries such as "123".
                if(TextUtils.isEmpty(pay_pwd.getPwdText())){
                    JUtils.Toast("请输入6位数支付密码");
                    return;
                }

                if(pay_pwd.getPwdText().length() != 6){
                    JUtils.Toast("请输入6位数支付密码");
                    return;
                }

                productInfo.setPwd(pay_pwd.getPwdText());
                String pruductInfo = new Gson().toJson(productInfo);
                HttpSurePayByMobile(pruductInfo);
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this,SetPayCodeActivity.class));
                break;
        }
    }

    //确认支付
    public void HttpSurePayByMobile(String productInfo) {
        HttpBase.HttpSurePayByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String t) {
                SuccessInfo successInfo = GsonUtils.toBean(t,SuccessInfo.class);
                JUtils.Toast(successInfo.getMsg());
                startActivity(new Intent(PayDerailsActivity.this, TradeRecordActivity.class));
                // Set before finish, so a caller that started this screen for a result receives
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String t) {
               // An error such as "154-text" becomes {"154","text"}, whereas text with no "-"
               // gives a one-element array that PopFailure simply toasts. If the message itself
               // contains "-", only the piece before that second "-" is used.
               String [] str = t.split("-");
                PopFailure(str);
            }
        }, productInfo);
    }

    /**
     * Codes other than 190, 155, 146 and 154 that arrive with a message only close the keyboard
     * and display nothing.
     */
    public void PopFailure(String[] str) {
        if(str.length==1){
            JUtils.Toast(str[0]);
        }else{
            JUtils.closeInputMethod(this);//关闭软键盘

            if("190".equals(str[0])){
                getDialog(str[1]);
            }else if("155".equals(str[0])||"146".equals(str[0])||"154".equals(str[0])){
                popDialog(str[0],str[1]);
            }
        }
    }

    public void getDialog(String msg){
        CustomDialog2.Builder builder = new CustomDialog2.Builder(this);
        builder.setMessage(msg).setTitle("提示")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        CustomDialog2 dialog = builder.create();
        dialog.show();
        // The window is widened to fill the screen only after show(), so these layout parameters
        // replace the ones the dialog was created with.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }

    private PopwindowUtils popwindowUtils;
    /**
     * The message is written into the tv_phone_num view. Code 154 offers "去充值", which opens
     * ProductsActivity with superPos 2, while 155 and 146 offer "忘记密码", which opens the pay-code
     * setup screen.
     */
    public void popDialog(final String str, String phone) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.products_details_popcall, null);
        TextView cancel = (TextView) contentView.findViewById(R.id.no_text);
        TextView phoneNum = (TextView) contentView.findViewById(R.id.tv_phone_num);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView call = (TextView) contentView.findViewById(R.id.tv_call);
        phoneNum.setText(phone);
        cancel.setText("提示");
        cancel.setTextColor(Color.BLACK);
        // The popup is anchored to iv_tm and kept in a field so that both button listeners can
        // close it.
        popwindowUtils = new PopwindowUtils(iv_tm, this, contentView);
        popwindowUtils.showPopwindow2();

        //状态提示
        if("154".equals(str)){
            tv_cancel.setText("知道了");
            call.setText("去充值");
            tv_cancel.setVisibility(View.VISIBLE);
            call.setVisibility(View.VISIBLE);
        }else if("155".equals(str)||"146".equals(str)){
            tv_cancel.setText("重新输入");
            call.setText("忘记密码");
            tv_cancel.setVisibility(View.VISIBLE);
            call.setVisibility(View.VISIBLE);
        }

        // In every case this button clears the entered password so the user can type it again.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_pwd.clearText();
                popwindowUtils.closePopupWindow();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popwindowUtils.closePopupWindow();
                if("154".equals(str)){
                    Intent intent = new Intent(PayDerailsActivity.this, ProductsActivity.class);
                    intent.putExtra("superPos", 2);
                    startActivity(intent);
                }else if("155".equals(str)||"146".equals(str)){
                    pay_pwd.clearText();
                    startActivity(new Intent(PayDerailsActivity.this, SetPayCodeActivity.class));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        FinshAction();
    }

    /**
     * overridePendingTransition must follow finish() to replace the default exit animation with
     * push_up_out; the 0 means no animation for the screen that is revealed.
     */
    public void FinshAction() {
        finish();
        overridePendingTransition(R.anim.push_up_out, 0);
    }
}
