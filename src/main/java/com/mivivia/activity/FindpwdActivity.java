/*
 * Resets a forgotten password in two click-driven steps. The code button checks the phone field,
 * asks HttpBase to send an SMS code and locks itself behind a countdown. The confirm button checks
 * both password fields and the phone, then submits the phone, new password, confirmation and SMS
 * code. A successful reset shows the server's message and closes the screen.
 */
package com.mivivia.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.MobileCode;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

public class FindpwdActivity extends BaseActivity implements View.OnClickListener {
    private View bar_ll;
    private ImageView back_image;
    private EditText edit_surepwd;
    private EditText edit_newpwd;
    private EditText edit_smscode;
    private Button button_getCode;
    private Button btn_confirm;
    private TextView bar_text;
    private TextView edit_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        MyActivityManager.getActivityStack();
        // initView runs after setContentView because every findViewById in it looks views up in
        // that layout.
        initView();
    }

    private void initView() {
        bar_ll = findViewById(R.id.findpwd_topbar);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        bar_text = (TextView) findViewById(R.id.tv_top);
        back_image = (ImageView) findViewById(R.id.back_image);
        edit_phone = (TextView) findViewById(R.id.edit_phone);
        bar_text.setText("忘记密码");
        button_getCode = (Button) findViewById(R.id.button_getcode);
        edit_newpwd = (EditText) findViewById(R.id.edit_newpwd);
        edit_surepwd = (EditText) findViewById(R.id.edit_surepwd);
        edit_smscode = (EditText) findViewById(R.id.edit_smscode);
        btn_confirm.setOnClickListener(this);
        button_getCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Each MyUntils check works as a guard: a true result returns before any request
                // is sent. The confirm path checks the new password, then the confirmation, then
                // the phone, and finally that the two passwords fit.
                if (MyUntils.EditPwd(edit_newpwd.getText().toString())) {
                    return;
                }
                if (MyUntils.EditPwd(edit_surepwd.getText().toString())) {
                    return;
                }
                if (MyUntils.EditPhone(edit_phone.getText().toString())) {
                    return;
                }
                if (MyUntils.PwdFit(edit_newpwd.getText().toString(), edit_surepwd.getText().toString())) {
                    return;
                }
                HttpForgetPWD();
                break;
            case R.id.button_getcode:
                if (MyUntils.EditPhone(edit_phone.getText().toString())) {
                    return;
                }
                HttpSendMobileCode();
                break;
        }
    }

    /**
     * Holds the running countdown; it is replaced on every successful code request.
     */
    public MyCount mc;
    private org.xutils.common.Callback.Cancelable cancelable;

    private void HttpSendMobileCode() {
        MyUntils.showProgressDialog(FindpwdActivity.this, true);
        // CodeType is static state on HttpBase, set to 2 before the call that also passes 2 as its
        // type argument.
        HttpBase.CodeType = 2;
        cancelable = HttpBase.HttpSendMobileCode(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // The local named mc shadows the field, so the timer is stored through
                // FindpwdActivity.this.mc. getData is treated as seconds: a value of 60 becomes
                // 60000 ms, counted in 1000 ms ticks.
                MobileCode mc = new Gson().fromJson(result, MobileCode.class);
                JUtils.Toast(mc.getMsg());
                FindpwdActivity.this.mc = new MyCount(mc.getData() * 1000, 1000);
                // The button stays unclickable until the timer's onFinish, so a second code
                // request cannot start while the count runs.
                button_getCode.setClickable(false);
                FindpwdActivity.this.mc.start();
            }

            @Override
            public void onFailure(String result) {

            }
        }, 2, edit_phone.getText().toString(), "", LonginData.UserName);
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59999 ms left shows as "59 s".
            button_getCode.setText(millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            // Restores clickability and the original label so a new code can be requested.
            button_getCode.setClickable(true);
            button_getCode.setText("获取验证码");
        }
    }

    /**
     * All four fields are read when the request is built, so it sends the values that passed the
     * confirm checks.
     */
    public void HttpForgetPWD() {
        MyUntils.showProgressDialog(FindpwdActivity.this, true);
        HttpBase.HttpForgetPWD(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo info = new Gson().fromJson(result, SuccessInfo.class);
                JUtils.Toast(info.getMsg());
                // The screen closes only after a successful reset.
                finish();
            }

            @Override
            public void onFailure(String result) {

            }
        }, edit_phone.getText().toString(), edit_newpwd.getText().toString(), edit_surepwd.getText().toString(), edit_smscode.getText().toString());
    }
}
