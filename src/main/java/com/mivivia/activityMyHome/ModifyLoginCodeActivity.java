/*
 * Changes the login password after checking the old password, an SMS code, the new password and
 * its confirmation. The code button requests an SMS from the server and starts a MyCount countdown
 * whose length in seconds comes from the reply; the button stays unclickable until the countdown
 * ends. The confirm button runs the MyUntils checks in screen order and then sends the update. On
 * success the stored login is cleared, isLogin is set to false in preferences, the app's
 * activities are closed and the login screen is opened.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activity.LoginActivity;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.MobileCode;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.SPUtils;
import com.jude.utils.JUtils;

public class ModifyLoginCodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_top;
    private EditText et_password,et_new_password,et_confirm_password,et_sms_code;
    private Button button_get_code,btn_confirm;
    /**
     * Created anew on each successful code request, and it drives the label and clickability of
     * button_get_code.
     */
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_code);
        initView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("修改登录密码");
        et_password = (EditText) findViewById(R.id.et_password);
        et_sms_code = (EditText) findViewById(R.id.et_sms_code);
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
        button_get_code = (Button) findViewById(R.id.button_get_code);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        button_get_code.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_get_code:
                HttpSendMobileCodeByPWD();
                break;
            case R.id.btn_confirm:
                // Each MyUntils check stops the click when it returns true, so a failing field
                // skips the remaining checks and the request.
                if (MyUntils.EditPwd(et_password.getText().toString())) return;
                if (MyUntils.EditYzm(et_sms_code.getText().toString())) return;
                if (MyUntils.EditPwd(et_new_password.getText().toString())) return;
                if (MyUntils.EditPwd(et_confirm_password.getText().toString())) return;
                // The argument order is SMS code, new password, old password, then confirmation,
                // which differs from the order of the fields on screen.
                httpUpdatePWD(et_sms_code.getText().toString(), et_new_password.getText().toString(),
                        et_password.getText().toString(),et_confirm_password.getText().toString());
                break;
        }
    }

    public void HttpSendMobileCodeByPWD() {
        MyUntils.showProgressDialog(this, true);
        HttpBase.HttpSendMobileCodeByPWD(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {
                MobileCode msg = new Gson().fromJson(string, MobileCode.class);
                JUtils.Toast(msg.getMsg());
                // getData() is a number of seconds. For example 60 gives 60000 ms with a tick
                // every 1000 ms.
                mc = new MyCount(msg.getData()*1000, 1000);
                // Set before start() so the button cannot send another request while the countdown
                // runs.
                button_get_code.setClickable(false);
                mc.start();
            }

            @Override
            public void onFailure(String error) {

            }
        },2);
    }

    public void httpUpdatePWD(String MobileCode, String newPWD, String oldPWD,String confirmPwd) {
        HttpBase.HttpUpdatePWD(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {
                SuccessModifyBrandInfo msg = GsonUtils.toBean(string, SuccessModifyBrandInfo.class);
                if (msg.isSuccess()) {
                    JUtils.Toast(msg.getMsg());
                    // The saved session is dropped and all activities are closed before
                    // LoginActivity starts, so the user has to sign in again with the new
                    // password.
                    LonginData.clear();
                    SPUtils.put(ModifyLoginCodeActivity.this, "isLogin", false);
                    MyActivityManager.closeAllMyActivity();
                    finish();
                    startActivity(new Intent(ModifyLoginCodeActivity.this, LoginActivity.class));
                } else {
                    JUtils.Toast(msg.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {

            }
        }, MobileCode, newPWD, oldPWD,confirmPwd);

    }

    /**
     * Counts down on the get-code button: onTick shows the whole seconds left, and onFinish
     * restores the label and makes the button clickable again.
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
            // Integer division drops the fraction: 45500 ms left shows "45s".
            button_get_code.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
