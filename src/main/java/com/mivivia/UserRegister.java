/*
 * Registration screen that loads the city list on start and lets the user pick a city from a
 * full-screen popup list. It requests an SMS code for the mobile number and submits the form
 * through MainHttp. CityId holds the picked city's code, and the string "0" means no city has been
 * chosen; both the code button and the submit path check for it. A successful code request starts
 * a TimeCount that disables the code button and shows the seconds left. The activity finishes once
 * the server accepts the registration.
 */
package com.mivivia;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetix.agent.adapter.TextAdapter;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.AdapterData;
import com.veldetix.agent.model.BaseModel;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegister extends BaseActivity {

	MainHttp http = new MainHttp();
	BaseModel model;	
	TextAdapter adapter;
	String CityId = "0"; 
	String CityName = "";
	Button codeBtn;
	PopupWindow popupWindow;
	TimeCount time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register);

		getCity();	
		codeBtn = (Button) findViewById(R.id.codeBtn);
		codeBtn.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View arg0) {
				String mobile = ((EditText) findViewById(R.id.mobile)).getText().toString();
				if(!HttpBase.isMobile(mobile))
					showText("请输入手机号");
				else if(CityId.equals("0"))
					showText("请选择您所在城市");
				else 
					GetYzm(mobile);
			}
		});
		
		((Button) findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {				
				AgentRegister();
			}
		});
	}

	public void getCity() {
		http.getcitylist(new ResponseHandler() {
			public void onSuccess(String response) {
				try {
					JSONObject object = new JSONObject(response);
					// Expects a top-level "Data" array whose objects have cityname and cityid. A
					// missing key throws JSONException, which is only logged.
					JSONArray array = object.getJSONArray("Data");
					ArrayList<AdapterData> dataList = new ArrayList<AdapterData>();
					for (int i = 0; i < array.length(); i++) {
						String cityname = array.getJSONObject(i).getString("cityname");
						String cityid = array.getJSONObject(i).getString("cityid");
						dataList.add(new AdapterData(cityname, cityid,false));
					}
					// The adapter and the city click listener are set only here. Until the list
					// arrives, or if it fails to load or parse, tapping the city view does nothing
					// and adapter stays null.
					adapter = new TextAdapter(dataList, UserRegister.this);
					((TextView) findViewById(R.id.city)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							popWindow();
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
			public void onFailure(String message) {
				showText(message);
			}
		});
	}
	
	public void GetYzm(String mobile) {
		http.GetYzm(mobile, 0, CityId, new ResponseHandler() {			
			@Override
			public void onSuccess(String response) {
				// 60000 ms counted down in 1000 ms steps gives about 60 ticks. A failed request
				// leaves the button enabled and shows no message.
				time = new TimeCount(60000,1000);
				time.start();
			}
			
			@Override
			public void onFailure(String message) {
			}
		});
	}
  
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
			// position is looked up in the same adapter the popup list displays, so the tapped row
			// gives its own code and name.
			popupWindow.dismiss();
			CityId = adapter.getData().get(position).item_code;
			CityName = adapter.getData().get(position).item_text;
			((TextView) findViewById(R.id.city)).setText(CityName);
		}
	};

	public void popWindow() {
		View view = LayoutInflater.from(this).inflate(R.layout.text_list, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);		
		listView.setOnItemClickListener(clickListener);
		// A new window is built on every tap. The background and focus settings let it take key
		// events while it is shown, and showAsDropDown anchors it under the city view.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown((TextView) findViewById(R.id.city));
	}
	
	public void AgentRegister() {
		final String realname = ((EditText) findViewById(R.id.realname)).getText().toString();
		final String mobile = ((EditText) findViewById(R.id.mobile)).getText().toString();
		final String pwd = ((EditText) findViewById(R.id.pwd)).getText().toString();
		String pwd2 = ((EditText) findViewById(R.id.pwd2)).getText().toString();
		String yzm = ((EditText) findViewById(R.id.yzm)).getText().toString();
		// The checks stop at the first failure, in this order: name, mobile format, password,
		// matching confirmation, city, code. Only the hash of pwd is sent, and pwd2 is used only
		// for the comparison.
		if (realname.equals("")) 
			showText("请输入姓名");
		else if (!HttpBase.isMobile(mobile))
			showText("请输入手机号");
		else if (pwd.equals(""))
			showText("请输入密码");
		else if(!pwd2.equals(pwd))
			showText("请确认密码");
		else if(CityId.equals("0"))
			showText("请选择您所在城市");
		else if(yzm.equals(""))
			showText("请输入验证码");
		else {	
			AppLoading.show(UserRegister.this);
			JSONObject object = new JSONObject();
			try {
				object.put("CityId", CityId);
				object.put("RealName",realname);
				object.put("Mobile",mobile);
				object.put("Pwd",HttpBase.getMD5Str(pwd));
				object.put("Yzm",yzm);
			} catch (JSONException e) {
				e.printStackTrace();
			}			
			http.AgentRegister(object.toString(),new ResponseHandler() {				
				@Override
				public void onSuccess(String response) {
					Gson gson = new Gson();
					model = gson.fromJson(response,new TypeToken<BaseModel>() {}.getType());
					AppLoading.close();
					showText(model.acname);
					// acname is shown for every parsed reply, and acid 0 closes the screen,
					// returning to whatever launched it.
					if (model.acid == 0) {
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
	
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕
			codeBtn.setText("获取验证码");
			codeBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程
			codeBtn.setClickable(false);// 防止重复点击
			// Integer division truncates, so with 45,800 ms left the button reads 45.
			codeBtn.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}
}
