/*
 * Runs the registration form. onCreate builds the views, creates the RegisterInfo that gathers the
 * fields, and loads the city list, whose first entry becomes the default city. The city is picked
 * from a popup list, and only cities marked open are accepted. The code button requests an SMS
 * code and starts a countdown whose length comes from the server. The register button runs the
 * field checks in order, requires the agreement checkbox, copies the fields into registerInfo and
 * submits them; success shows the server message and closes the screen.
 */
package com.mivivia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.adapter.CityAdapter;
import com.mivivia.entity.CityListInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.MobileCode;
import com.mivivia.entity.RegisterInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.jude.utils.JUtils;

import org.xutils.common.Callback.Cancelable;

/**
 * Serves as the click listener for the code button, the register button, the agreement link and
 * the city row.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView back_image;
    private Button button_getcode, button_register;
    private TextView bar_text, tvLine;
    private EditText edit_pwd, edit_qrpwd, edit_name, edit_phone, edit_yzm;
    private LinearLayout layout_city;
    private TextView text_city;
    private ListView poplayout_listview;
    private RegisterInfo registerInfo;
    private CheckBox checkbox_xy;

    /**
     * Holds the handle of the most recent request; each request overwrites it.
     */
    private Cancelable cancelable;
    /**
     * Stays null until the city list arrives; the popup item clicks index into its data.
     */
    private CityListInfo listInfo;

    /**
     * Created anew for each code that is sent successfully.
     */
    private MyCount mc;
    private PopwindowUtils utils;
    private View bar_ll, view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        MyActivityManager.getActivityStack();
        initView();
        // Created before the city request so that the request's callback and the city picker have
        // a target for the city ID.
        registerInfo = new RegisterInfo();
        HttpGetCity();
    }

    private void initView() {
        // The popup's list view is inflated without a parent and handed to PopwindowUtils below.
        view = LayoutInflater.from(this).inflate(R.layout.pop_listview_warp, null);
        poplayout_listview = (ListView) view.findViewById(R.id.poplayout_listview);
        edit_pwd = (EditText) findViewById(R.id.edit_pwd);
        edit_qrpwd = (EditText) findViewById(R.id.edit_qrpwd);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_yzm = (EditText) findViewById(R.id.edit_yzm);
        button_register = (Button) findViewById(R.id.button_register);
        button_getcode = (Button) findViewById(R.id.button_getcode);
        checkbox_xy = (CheckBox) findViewById(R.id.checkbox_xy);
        button_register.setOnClickListener(this);
        button_getcode.setOnClickListener(this);
        tvLine = (TextView) findViewById(R.id.tv_line);
        // The underline is drawn by setting the flag on the TextView's own paint.
        tvLine.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLine.setOnClickListener(this);

        bar_text = (TextView) findViewById(R.id.tv_top); // 标题
        back_image = (ImageView) findViewById(R.id.back_image);
        bar_ll = findViewById(R.id.register_topbar);
        bar_text.setText("注册");
        bar_ll.setBackgroundColor(Color.WHITE);
        layout_city = (LinearLayout) findViewById(R.id.layout_city);
        text_city = (TextView) findViewById(R.id.text_city);
        layout_city.setOnClickListener(this);

        utils = new PopwindowUtils(text_city, this, view, false);
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                utils.closePopupWindow();
                // Only a city whose open value is 1 is taken. Any other choice shows a toast and
                // keeps the earlier selection and city ID.
                if (listInfo.getData().get(position).getOpen() == 1) {
                    text_city.setText(listInfo.getData().get(position).getCityName());
                    registerInfo.setCityID(listInfo.getData().get(position).getCityID());
                } else {
                    JUtils.Toast("你选择的城市即将开通");
                }
            }
        });
    }

    /**
     * 获取城市访问Http请求
     */
    private void HttpGetCity() {
        MyUntils.showProgressDialog(this, true);
        cancelable = HttpBase.HttpGetCity(new MyCallBack() {

            @Override
            public void onOkSuccess(String result) {
                // The first city is stored as the default, so a city ID is sent even if the user
                // never opens the list.
                listInfo = GsonUtils.toBean(result, CityListInfo.class);
                if (listInfo != null && listInfo.getData() != null) {
                    poplayout_listview.setAdapter(new CityAdapter(RegisterActivity.this, R.layout.city_item,
                            listInfo.getData()));
                    text_city.setText(listInfo.getData().get(0).getCityName());
                    registerInfo.setCityID(listInfo.getData().get(0).getCityID());
                }
            }

            @Override
            public void onFailure(String result) {
            }
        });
    }

    /**
     * 注册Http请求
     */
    private void HttpRegisterMobile() {
        MyUntils.showProgressDialog(this, true);
        cancelable = HttpBase.HttpRegisterMobile(new MyCallBack() {

            @Override
            public void onOkSuccess(String result) {
                // On success the server's message is shown and the screen closes. A failure does
                // nothing here.
                SuccessInfo successinfo = new Gson().fromJson(result, SuccessInfo.class);
                JUtils.Toast(successinfo.getMsg());
                finish();
            }

            @Override
            public void onFailure(String result) {
            }
        }, registerInfo.getCityID(), registerInfo.getMobile(), registerInfo.getPWD(), registerInfo.getRealName(),
                registerInfo.getSMSCode(), registerInfo.getSurePWD(), registerInfo.getUserName());
    }

    private void HttpSendMobileCode() {
        MyUntils.showProgressDialog(this, true);
        // The shared static CodeType is set to 1 before the request, and the same 1 is also passed
        // as the first argument.
        HttpBase.CodeType = 1;
        cancelable = HttpBase.HttpSendMobileCode(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                MobileCode mobileCode = new Gson().fromJson(result, MobileCode.class);
                JUtils.Toast(mobileCode.getMsg());
                // getData is read as seconds: 60 gives a 60000 ms countdown ticking every 1000 ms.
                mc = new MyCount(mobileCode.getData() * 1000, 1000);
                button_getcode.setClickable(false);
                mc.start();
            }

            @Override
            public void onFailure(String result) {
                // The click handler disabled the button before sending, so a failed request has to
                // enable it again here.
                button_getcode.setClickable(true);
            }
        }, 1, edit_phone.getText().toString(), "", LonginData.UserName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_getcode:
                // Each MyUntils check returns true when the input fails, and the empty branch then
                // stops there. The request is sent only when the check returns false.
                if (MyUntils.EditPhone(edit_phone.getText().toString())) {

                } else {
                    button_getcode.setClickable(false);
                    HttpSendMobileCode();
                }
                break;
            case R.id.button_register:
                // The checks run in order: phone, password, confirmation, password match, name,
                // code. The first one that fails ends the chain, and registration proceeds only if
                // all pass.
                if (MyUntils.EditPhone(edit_phone.getText().toString())) {

                } else if (MyUntils.EditPwd(edit_pwd.getText().toString())) {

                } else if (MyUntils.EditTwoPwd(edit_qrpwd.getText().toString())) {

                } else if (MyUntils.PwdFit(edit_pwd.getText().toString(), edit_qrpwd.getText().toString())) {

                } else if (MyUntils.EditName(edit_name.getText().toString())) {

                } else if (MyUntils.EditYzm(edit_yzm.getText().toString())) {

                } else {
                    // The agreement is checked only after every field check has passed.
                    if (!checkbox_xy.isChecked()) {
                        JUtils.Toast("请勾选经纪人服务协议");
                        return;
                    }
                    // The fields are copied only now, so registerInfo holds exactly the values
                    // that passed the checks.
                    registerInfo.setPWD(edit_pwd.getText().toString());
                    registerInfo.setSurePWD(edit_qrpwd.getText().toString());
                    registerInfo.setRealName(edit_name.getText().toString());
                    registerInfo.setMobile(edit_phone.getText().toString());
                    registerInfo.setSMSCode(edit_yzm.getText().toString());
                    HttpRegisterMobile();
                }
                break;
            case R.id.layout_city:
                utils.showPopwindow();
                break;
            case R.id.tv_line:
                // 经纪人服务协议
                Intent intent = new Intent(this, AgentServerActivity.class);
                // The agreement page loads the URL held in LonginData.AgentProtocol.
                intent.putExtra("url", LonginData.AgentProtocol);
                intent.putExtra("tittle", "经纪人服务协议");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 输入框焦点变化监听回调
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When a field loses focus, its check runs again; the result is not used here.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.edit_name:
                    MyUntils.EditName(edit_name.getText().toString());
                    break;
                case R.id.edit_yzm:
                    MyUntils.EditYzm(edit_yzm.getText().toString());
                    break;
                case R.id.edit_phone:
                    MyUntils.EditPhone(edit_phone.getText().toString());
                    break;
                case R.id.edit_pwd:
                    MyUntils.EditPwd(edit_pwd.getText().toString());
                    break;
                case R.id.edit_qrpwd:
                    MyUntils.EditTwoPwd(edit_qrpwd.getText().toString());
                    break;
            }
        }
    }

    /**
     * An inner class, so its callbacks can update button_getcode directly.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button works again and gets back its label.
            button_getcode.setClickable(true);
            button_getcode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: 59500 ms left shows as "59s".
            button_getcode.setText((millisUntilFinished / 1000) + "s");
        }
    }

}
