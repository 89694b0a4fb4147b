/*
 * Signs a user in. The login button validates the user name and password, then requests
 * phone-state and storage permissions, and the HTTP login runs only when PermissionGen reports
 * success. While the request is pending, the form is swapped for a loading animation and the
 * button is disabled. Success stores session data, registers the device and routes to one of two
 * home screens; failure restores the form. Registration and password recovery open from the other
 * two clickable views.
 */
package com.mivivia.activity;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityba.activtiynewba.NewHouseIndexActivtiy;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.LonginInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.SPUtils;
import com.jude.utils.JUtils;
import com.tencent.bugly.Bugly;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import qiu.niorgai.StatusBarCompat;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG ="LoginActivity" ;
	private SensorManager sensorManager;
	private Vibrator vibrator;
	private LonginInfo longininfo;
	private Button btnLogin;
	private EditText username;
	private EditText password;
	private TextView btnRegister;
	private org.xutils.common.Callback.Cancelable cancelable;
	private ImageView image_login_loading;
	private LinearLayout login_loading;
	private TextView tv_bottom;
	private LinearLayout ll_login_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		//更改状态栏颜色
		StatusBarCompat.setStatusBarColor(this,Color.parseColor("#F5F5F5"));
		// 获取传感器管理服务
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// 震动
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		initView();

	}


	public void initView() {
		tv_bottom = (TextView) findViewById(R.id.tv_bottom);
		tv_bottom.setOnClickListener(this);
		ll_login_layout = (LinearLayout) findViewById(R.id.ll_login_layout);
		login_loading = (LinearLayout) findViewById(R.id.login_loading);
		image_login_loading = (ImageView) findViewById(R.id.image_login_loading);
		username = (EditText) this.findViewById(R.id.username);
		password = (EditText) this.findViewById(R.id.password);
		btnLogin = (Button) this.findViewById(R.id.button_login);
		btnRegister = (TextView) this.findViewById(R.id.button_register);
		btnLogin.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		// Cached so HttpLogin can start the animation and onFailure can stop it; the image's
		// background must be an AnimationDrawable.
		animationDrawable = (AnimationDrawable) image_login_loading.getBackground();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_login:

				// A true result from either check ends the click before any permission request is
				// made.
				if (MyUntils.EditUserName(username.getText().toString())) {
					return;
				}
				if (MyUntils.EditPwd(password.getText().toString())) {
					return;
				}
				// Request code 100 ties this call to the annotated doSomething and doFailSomething
				// below; the click itself never starts the login directly.
				PermissionGen.needPermission(this, 100,
						new String[]{
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
						}
				);
				break;
			case R.id.button_register:
				startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
				break;
			case R.id.tv_bottom:
				startActivity(new Intent(LoginActivity.this,FindpwdActivity.class));
				break;
		}
	}

	private AnimationDrawable animationDrawable;

	private void HttpLogin() {
		// The stored "Cookie" entry is removed before logging in, and saveCookies is called after
		// success.
		SPUtils.remove(Bugly.applicationContext, "Cookie");
		JUtils.closeInputMethod(this);
		btnLogin.setTextColor(getResources().getColor(R.color.grayBg));
		btnLogin.setText("登录中...");
		ll_login_layout.setVisibility(View.GONE);
		login_loading.setVisibility(View.VISIBLE);
		animationDrawable.start();
		// Disabling the button blocks a second login while this one is pending; both callbacks
		// turn it back on.
		btnLogin.setClickable(false);
		btnLogin.setBackgroundResource(R.drawable.button_style2);

		cancelable = HttpBase.HttpLogin(new MyCallBack() {
			@Override
			public void onOkSuccess(String result) {
				btnLogin.setTextColor(getResources().getColor(R.color.white));
				btnLogin.setText("登录");
				btnLogin.setClickable(true);
				btnLogin.setBackgroundResource(R.drawable.login_selector);
				MyUntils.saveCookies(LoginActivity.this);
				longininfo = GsonUtils.toBean(result, LonginInfo.class);
				SPUtils.put(LoginActivity.this, "isLogin", true);
				SPUtils.put(LoginActivity.this, "userName", username.getText().toString());
				SPUtils.put(LoginActivity.this, "passWord", password.getText().toString());
				// Reads getData from the parsed reply, so a successful response must contain a
				// data object.
				SPUtils.put(LoginActivity.this,"CityID",longininfo.getData().getCityID());
				// LonginData.setInfo runs before device registration and before the next screen
				// starts.
				LonginData.setInfo(longininfo);
				// Registration is fire-and-forget: both of its callbacks only log, and navigation
				// does not wait for it.
				HttpRegistDevice();
				Intent intent =new Intent();
				// An AgentParentType of 0 opens MainActivity; any other value opens
				// NewHouseIndexActivtiy.
				if (longininfo.getData().getAgentParentType()==0){
					intent.setClass(LoginActivity.this,MainActivity.class);
				}else {
					intent.setClass(LoginActivity.this,NewHouseIndexActivtiy.class);
				}
				startActivity(intent);
				// Finishing removes the login screen, so pressing back on the home screen does not
				// return here.
				finish();

			}
			@Override
			public void onFailure(String result) {
				// Undoes the loading state set in HttpLogin so the user can try again.
				animationDrawable.stop();
				ll_login_layout.setVisibility(View.VISIBLE);
				login_loading.setVisibility(View.GONE);
				btnLogin.setTextColor(getResources().getColor(R.color.white));
				btnLogin.setText("登录");
				btnLogin.setClickable(true);
				btnLogin.setBackgroundResource(R.drawable.login_selector);
			}
		}, username.getText().toString(), password.getText().toString());
	}

	public void HttpRegistDevice() {
		HttpBase.HttpRegistDevice(new MyCallBack() {
			@Override
			public void onOkSuccess(String result) {
				JUtils.Log("LoginActivity", result);

			}

			@Override
			public void onFailure(String result) {
				JUtils.Log("LoginActivity", result);

			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Forwarding is required: PermissionGen dispatches to the @PermissionSuccess or
		// @PermissionFail method that matches request code 100.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@PermissionSuccess(requestCode = 100)
	public void doSomething() {
		HttpLogin();
	}

	@PermissionFail(requestCode = 100)
	public void doFailSomething() {
		JUtils.Toast("获取权限失败,请在权限管理中手动打开电话或读写权限");
	}
}
