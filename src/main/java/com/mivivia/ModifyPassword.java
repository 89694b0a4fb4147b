/*
 * Resets the password using a mobile number, an SMS code and a new password typed twice. The code
 * button works the same way as on the mobile screen: GetYzm requests a code for a valid number,
 * and a 60-second TimeCount locks the button meanwhile. AgentLogin checks the fields in a fixed
 * order and hashes the password with HttpBase.getMD5Str. It then sends the request through
 * http.Forgetpwd and keeps the reply in the model field.
 */
package com.mivivia;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.BaseModel;
import com.veldetix.agent.widget.AppLoading;

import java.lang.reflect.Type;

/**
 * <p>修改密码<p>
 * 
 */
public class ModifyPassword extends BaseActivity {
	Button codeBtn;
	/**
	 * Overwritten by each successful reply and read only inside that callback.
	 */
	BaseModel model;
	TimeCount time;
	MainHttp http = new MainHttp();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		codeBtn = (Button) findViewById(R.id.codeBtn);
		codeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String mobile = ((EditText) findViewById(R.id.mobile)).getText().toString();
				if (!HttpBase.isMobile(mobile)) return;
				GetYzm(mobile);
			}
		});
		((Button) findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AgentLogin();
			}
		});
	}

	public void GetYzm(String mobile) {
		http.GetYzm(mobile, 1, "1", new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				time = new TimeCount(60000, 1000);
				time.start();
			}

			@Override
			public void onFailure(String message) {

			}
		});
	}

	public void AgentLogin() {
		String pwd1 = ((EditText) findViewById(R.id.pwd1)).getText().toString();
		String pwd2 = ((EditText) findViewById(R.id.pwd2)).getText().toString();
		String mobile = ((EditText) findViewById(R.id.mobile)).getText()
				.toString();
		String codeEdit = ((EditText) findViewById(R.id.codeEdit)).getText()
				.toString();
		// The checks stop at the first failure, so an empty first password is reported even when
		// every other field is also wrong.
		if (pwd1.equals("")) {
			showText("请输入新密码");
		}else if (pwd2.equals("")) {
			showText("请再次输入密码");
		} else if (!pwd2.equals(pwd1)) {
			showText("两次密码不一致");
		}else if (!HttpBase.isMobile(mobile)) {
			showText("请输入您的手机号码");
		} else if (codeEdit.equals("")) {
			showText("请输入验证码");
		}else {
			AppLoading.show(this);
			// Only the MD5 string of pwd1 is passed to Forgetpwd; the request never receives the
			// plain text or pwd2.
			http.Forgetpwd(mobile,codeEdit,HttpBase.getMD5Str(pwd1),new ResponseHandler() {
				@Override
				public void onSuccess(String response) {
					Gson gson = new Gson();
					Type type = new TypeToken<BaseModel>() {	}.getType();
					model=gson.fromJson(response, type);
					AppLoading.close();
					showText(model.acname);
					// Closes only when acid is 0; any other value keeps the form open with the
					// server message shown.
					if(model.acid==0)finish();
				}

				@Override
				public void onFailure(String message) {
					AppLoading.close();
					showText(message);
				}
			});
		}
	}

	/**
	 * An inner class, so its callbacks can reach codeBtn. onTick keeps the button unclickable
	 * while the count runs, and onFinish restores its label and clickability.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			codeBtn.setText("获取验证码");
			codeBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			codeBtn.setClickable(false);
			// Whole seconds only: 12500 ms left is shown as 12.
			codeBtn.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}

}
