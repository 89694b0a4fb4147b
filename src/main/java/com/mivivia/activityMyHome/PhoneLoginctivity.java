/*
 * Confirms a changed phone number and ends the session when log in is tapped. LonginData is
 * cleared and isLogin stored false before RESULT_OK is set, so the caller is already logged out
 * when it gets the result.
 */
package com.mivivia.activityMyHome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.LonginData;
import com.mivivia.utils.SPUtils;

/**
 * 手机号修改成功
 * Shown after the phone number changed ("phoneNum" holds the new one). Logging in again clears
 * the login state and returns RESULT_OK, and modifyTelNumActivity then opens the login screen.
 */
public class PhoneLoginctivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_top;
    private TextView tv_phone_num;
    private Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        initView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("修改手机号");
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        // The new number comes from the caller; a missing extra leaves the view blank.
        tv_phone_num.setText(getIntent().getStringExtra("phoneNum"));
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            // The session of the old number ends here, as in ModifyLoginCodeActivity.
            LonginData.clear();
            // Stored as false rather than removed, so anything reading isLogin sees an explicit
            // logged-out value.
            SPUtils.put(this, "isLogin", false);
            setResult(RESULT_OK);
            finish();
        }
    }
}
