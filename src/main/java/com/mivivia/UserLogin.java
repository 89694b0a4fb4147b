/*
 * Login screen that checks the name and password fields and sends the name with an MD5 hash of the
 * password through MainHttp. On an accepted reply it stores the session with HttpBase.Login and
 * moves to HomeActivity1. The register and forgot-password taps only open other screens.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.AgentLogin;
import com.veldetix.agent.widget.AppLoading;

public class UserLogin extends BaseActivity implements View.OnClickListener {

	MainHttp http = new MainHttp();
	AgentLogin model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status and navigation flags exist from KITKAT (API 19) on, so older
		// devices keep opaque bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.user_login);
		
		((Button) findViewById(R.id.register)).setOnClickListener(this);
		((Button) findViewById(R.id.login)).setOnClickListener(this);
		((TextView) findViewById(R.id.forget)).setOnClickListener(this);
	}

	public void AgentLogin() {
		final String LoginName = ((EditText) findViewById(R.id.LoginName)).getText().toString();
		final String pwd = ((EditText) findViewById(R.id.pwd)).getText().toString();

		// The checks run in order and only the first empty field is reported, so an empty name is
		// reported even when the password is also empty.
		if (LoginName.equals("")) 
			showText("请输入用户名或手机号");
		else if (pwd.equals(""))
			showText("请输入密码");
		else {
			AppLoading.show(UserLogin.this);
			http.AgentLogin(LoginName, HttpBase.getMD5Str(pwd),new ResponseHandler() {
				@Override
				public void onSuccess(String response) {
					Gson gson = new Gson();
					model = gson.fromJson(response,new TypeToken<AgentLogin>() {}.getType());
					AppLoading.close();
					// acname is shown for every parsed reply, whether or not acid is 0; only acid
					// 0 goes on to log in.
					showText(model.acname);
					if (model.acid == 0) {
						// HttpBase.Login gets the plain password while the server got only its
						// hash. finish removes this screen so that Back from the home screen does
						// not return here.
						HttpBase.Login(UserLogin.this, model, LoginName, pwd);
						startActivity(new Intent(getApplicationContext(),HomeActivity1.class));
						finish();
					}

				}

				@Override
				public void onFailure(String message) {
					AppLoading.close();
					showText(message);
				}
			});

		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.login:
			AgentLogin();
			break;
		case R.id.register:
			startActivity(new Intent(getApplicationContext(), UserRegister.class));
			break;
		case R.id.forget:
			startActivity(new Intent(getApplicationContext(), ModifyPassword.class));
			break;
		}

	}

}
