/*
 * Lets the user set a new pay password. The captcha image is fetched when the screen opens and
 * again on each tap of the image. The code button asks the server for an SMS code of type 3 and
 * then locks itself behind a MyCount timer that later restores it. Confirm checks both codes, then
 * checks that both PayPwdEditText boxes hold pwdlenthg digits and match, and only then sends
 * everything to the server. The screen closes when the server reports success and otherwise stays
 * open for another try.
 */
package com.mivivia.activityMyHome;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.MobileCode;
import com.mivivia.entity.NetCodeInfo;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.view.PayPwdEditText;
import com.jude.utils.JUtils;

/**
 * Sets the 6-digit pay password with an SMS code and the image captcha; opened from the payment
 * screen when no password is set or it was forgotten.
 */
public class SetPayCodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_top;
    private EditText et_sms_code, et_code;
    private Button button_get_code, btn_confirm;
    private ImageView iv_get_code;
    private PayPwdEditText pay_pwd, pay_pwd_sure;
    /**
     * Sets both the box length given to initStyle and the length check on confirm, so the two stay
     * in step if it changes.
     */
    private int pwdlenthg = 6;
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_code);
        initView();
        // Called after initView because its callback draws into iv_get_code.
        HttpGetVerifyCode();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("设置支付密码");
        et_sms_code = (EditText) findViewById(R.id.et_sms_code);
        et_code = (EditText) findViewById(R.id.et_code);
        iv_get_code = (ImageView) findViewById(R.id.iv_get_code);
        button_get_code = (Button) findViewById(R.id.button_get_code);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        pay_pwd = (PayPwdEditText) findViewById(R.id.pay_pwd);
        pay_pwd_sure = (PayPwdEditText) findViewById(R.id.pay_pwd_sure);
        pay_pwd.initStyle(R.drawable.starck_white, pwdlenthg, 1f, R.color.light_gray, R.color.sixlightBlack, 15);
        pay_pwd_sure.initStyle(R.drawable.starck_white, pwdlenthg, 1f, R.color.light_gray, R.color.sixlightBlack, 15);
        iv_get_code.setOnClickListener(this);
        button_get_code.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_code:
                HttpGetVerifyCode();
                break;
            case R.id.button_get_code:
                HttpSendMobileCodeByPWD();
                break;
            case R.id.btn_confirm:
                // A true result from EditYzm ends the click. The SMS code is checked first, then
                // the captcha text, and the password boxes are looked at only after both pass.
                if (MyUntils.EditYzm(et_sms_code.getText().toString())) return;
                if (MyUntils.EditYzm(et_code.getText().toString())) return;
                // Either box short of the full length stops here; e.g. 5 digits in the second box
                // gives the length toast even if the first holds 6.
                if (pay_pwd.getPwdText().length() != pwdlenthg || pay_pwd_sure.getPwdText().length() != pwdlenthg) {
                    JUtils.Toast("请输入6位数支付密码");
                    return;
                }
                if (!pay_pwd.getPwdText().equals(pay_pwd_sure.getPwdText())) {
                    JUtils.Toast("两次输入的支付密码不一致");
                    return;
                }
                // Both entries go to the server, although they are equal at this point.
                HttpUpdatePayPWD(et_sms_code.getText().toString(), et_code.getText().toString(),
                        pay_pwd.getPwdText(), pay_pwd_sure.getPwdText());
                break;
        }
    }

    //生成验证码
    public void HttpGetVerifyCode() {
        HttpBase.HttpGetVerifyCode(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                NetCodeInfo netCodeInfo = GsonUtils.toBean(result, NetCodeInfo.class);
                // The captcha image comes as Base64 text.
                byte[] bitmapArray = Base64.decode(netCodeInfo.getData().getFileStream(), Base64.DEFAULT);
                iv_get_code.setImageBitmap(BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length));
                //把session存起来
                MyUntils.saveCookies(SetPayCodeActivity.this);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //获取短信验证码,类型3为支付密码
    public void HttpSendMobileCodeByPWD() {
        MyUntils.showProgressDialog(this, true);
        HttpBase.HttpSendMobileCodeByPWD(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {
                MobileCode msg = new Gson().fromJson(string, MobileCode.class);
                JUtils.Toast(msg.getMsg());
                // Data is the wait in seconds before another code may be asked for.
                mc = new MyCount(msg.getData() * 1000, 1000);
                // Taps are refused until onFinish makes the button clickable again, so no second
                // code can be asked for during the wait.
                button_get_code.setClickable(false);
                mc.start();
            }

            @Override
            public void onFailure(String error) {

            }
        }, 3);
    }

    //修改支付密码
    public void HttpUpdatePayPWD(String code, String netVerifyCode, String newPWD, String surePWD) {
        HttpBase.HttpUpdatePayPWD(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {
                SuccessModifyBrandInfo msg = GsonUtils.toBean(string, SuccessModifyBrandInfo.class);
                JUtils.Toast(msg.getMsg());
                // The server message is shown in both cases; on failure the screen stays open so
                // the entries can be corrected.
                if (msg.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, code, netVerifyCode, newPWD, surePWD);
    }

    /**
     * Countdown for the code button; it shows the remaining seconds, then restores the button.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            button_get_code.setClickable(true);
            button_get_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder; e.g. 45900 ms left shows "45s".
            button_get_code.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
