/*
 * Changes the account's phone number. On open, and on each tap of the image, an image code is
 * fetched and drawn from Base64. Two buttons request SMS codes for the current and the new number,
 * and each starts its own countdown that keeps that button unclickable. Submit sends the image
 * code, both SMS codes and both numbers. On success it opens PhoneLoginctivity with the new number
 * under request 10, and an OK result from it opens LoginActivity and closes this screen.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.mivivia.activity.LoginActivity;
import com.mivivia.entity.MobileCode;
import com.mivivia.entity.NetCodeInfo;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

public class modifyTelNumActivity extends BaseActivity implements View.OnClickListener {
    public static final String CHANGE_NUM = "更新电话号码";
    private TextView tv_top;
    private TextView tv_phone_number;
    private Button btn_get_original_code;
    private EditText et_original_code;
    private EditText et_new_code;
    private EditText et_new_number;
    private Button btn_get_new_code;
    private EditText et_code;
    private ImageView iv_get_code;
    private Button btn_modify;
    private String phone_number;
    /**
     * Countdowns for the current-number and new-number buttons, created anew on each successful
     * send for codeType 6 and 4.
     */
    private MyCount mc;
    private MyCountNew mcNew;
    private NetCodeInfo netCodeInfo;
    private org.xutils.common.Callback.Cancelable cancelable;//发送验证码的请求
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tel_num);
        Intent intent = getIntent();
        phone_number = intent.getStringExtra("phoneNumber");
        userName=intent.getStringExtra("UserName");
        // The image code is requested before initView, while its callback draws into iv_get_code,
        // so the response has to arrive after initView has run.
        HttpGetVerifyCode();
        initView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("修改手机号码");
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        tv_phone_number.setText(phone_number);
        btn_get_original_code = (Button) findViewById(R.id.btn_get_original_code);
        et_original_code = (EditText) findViewById(R.id.et_original_code);
        et_new_number = (EditText) findViewById(R.id.et_new_number);
        et_code = (EditText) findViewById(R.id.et_code);
        iv_get_code = (ImageView) findViewById(R.id.iv_get_code);
        btn_get_new_code = (Button) findViewById(R.id.btn_get_new_code);
        et_new_code = (EditText) findViewById(R.id.et_new_code);
        btn_modify = (Button) findViewById(R.id.btn_modify);
        iv_get_code.setOnClickListener(this);
        btn_modify.setOnClickListener(this);
        btn_get_original_code.setOnClickListener(this);
        btn_get_new_code.setOnClickListener(this);
    }

    /**
     * codeType picks which button's countdown runs: 6 for the current number, 4 for the new one,
     * and any other value only shows the server message. The timer length is the response's data
     * value times 1000, so 60 gives a 60000 ms timer that ticks every second.
     */
    private void HttpSendMobileCode(final int codeType, String mobileNumber, String smsType) {
        MyUntils.showProgressDialog(this, true);
        HttpBase.CodeType=1;
        cancelable= HttpBase.HttpSendMobileCode(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                MobileCode mobileCode = new Gson().fromJson(result, MobileCode.class);
                JUtils.Toast(mobileCode.getMsg());
                if (codeType == 6) {
                    mc = new MyCount(mobileCode.getData() * 1000, 1000);
                    btn_get_original_code.setClickable(false);
                    mc.start();
                } else {
                    if (codeType == 4) {
                        mcNew = new MyCountNew(mobileCode.getData() * 1000, 1000);
                        btn_get_new_code.setClickable(false);
                        mcNew.start();
                    }
                }
            }
            @Override
            public void onFailure(String error) {

            }
        }, codeType, mobileNumber,smsType,userName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify:
                String code = et_code.getText().toString();
                String newMobile = et_new_number.getText().toString();
                String newCode = et_new_code.getText().toString();
                String mobile = tv_phone_number.getText().toString();
                String originalCode = et_original_code.getText().toString();

                // The codes are checked in order, and the first one for which EditYzm returns true
                // stops the submit; the new number itself is only checked before its SMS code is
                // requested.
                if(MyUntils.EditYzm(originalCode)){
                    return;
                }
                if(MyUntils.EditYzm(newCode)){
                    return;
                }
                if(MyUntils.EditYzm(code)){
                    return;
                }
                HttpUpdateMobile(code, newMobile, newCode, mobile, originalCode);
                break;
            case R.id.iv_get_code:
                HttpGetVerifyCode();
                break;
            case R.id.btn_get_original_code:
                // The current number comes from the intent rather than from the TextView and uses
                // smsType "0"; the new number uses "1".
                HttpSendMobileCode(6, phone_number, "0");
                break;
            case R.id.btn_get_new_code://获取新号码的验证码
                // No SMS is requested when EditPhone returns true for the typed number.
                if(MyUntils.EditPhone(et_new_number.getText().toString())){
                    return;
                }
                HttpSendMobileCode(4, et_new_number.getText().toString(),"1");
                break;
        }
    }

    //生成验证码
    public void HttpGetVerifyCode() {
        HttpBase.HttpGetVerifyCode(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                netCodeInfo = GsonUtils.toBean(result, NetCodeInfo.class);
                // A failed decode yields a null bitmap, which leaves the ImageView empty.
                iv_get_code.setImageBitmap(stringtoBitmap(netCodeInfo.getData().getFileStream()));
                //把session存起来
                MyUntils.saveCookies(modifyTelNumActivity.this);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //将String转换成Bitmap
    public static Bitmap stringtoBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    //修改电话号码
    public void HttpUpdateMobile(String code, final String newMobile, String newCode, String mobile, String originalCode) {
        // A true isSuccess passes the new number on to the phone login screen under request code
        // 10; a false one only toasts the server message, and failures are silent.
        HttpBase.HttpUpdateMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessModifyBrandInfo successModifyBrandInfo = GsonUtils.toBean(result, SuccessModifyBrandInfo.class);
                if(successModifyBrandInfo.isSuccess()){
                    Intent intent = new Intent(modifyTelNumActivity.this, PhoneLoginctivity.class);
                    intent.putExtra("phoneNum",newMobile);
                    startActivityForResult(intent,10);
                }else {
                    JUtils.Toast(successModifyBrandInfo.getMsg());
                }
            }
            @Override
            public void onFailure(String error) {

            }
        }, code, newMobile, newCode, mobile, originalCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10 ends the flow at LoginActivity; cancelling the phone
        // login leaves this screen open.
        if(resultCode==RESULT_OK&&requestCode==10){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }

    /**
     * Shows the remaining whole seconds on the current-number button at each tick, then restores
     * its label and makes it clickable again when time runs out.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_get_original_code.setClickable(true);
            btn_get_original_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_original_code.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Same countdown for the new-number button; the two timers are separate objects, so both codes
     * can be waiting at once.
     */
    class MyCountNew extends CountDownTimer {

        public MyCountNew(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_get_new_code.setClickable(true);
            btn_get_new_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_new_code.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
