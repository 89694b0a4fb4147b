/*
 * Collects a subscription (认筹) request for a customer and building taken from the launching intent
 * or from a customer picker. The request holds a time, an amount typed into a full-screen popup,
 * and a free-text note. The amount popup reuses one inflated layout whose buttons are wired again
 * each time the popup opens. Submit checks the time and the amount, converts the amount to a
 * number, posts one JSON request, and closes the screen only when the reply's acid is 0. The
 * on-site, adviser and image fields are never changed on this screen, so their initial values are
 * sent.
 */
package com.mivivia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetix.agent.adapter.TextAdapter;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.BaseModel;
import com.veldetix.agent.widget.AppLoading;
import com.veldetix.agent.widget.DatePickDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请：认筹金额、预约时间、备注
 */

public class MyApplyAdd1 extends BaseActivity implements View.OnClickListener {
	TextAdapter areaAdapter;
	PopupWindow  popupWindow;
	MainHttp http=new MainHttp();
	/**
	 * A new popup is created for every tap on the amount row, and all of them share menuView.
	 */
	SelectPicPopupWindow menuWindow;
	/**
	 * Inflated only once, so text typed in an earlier popup is still in the field the next time
	 * the popup opens.
	 */
	View menuView;
	String CustomerID,CustomerName,Mobile,BuildingID,BuildingName;
	int ApplyType;
	String ImageUrl="";//带看图URL
	TextView applyTime;//带看时间
	int IsScene=0;//是否在现场
	/**
	 * Holds the raw text typed in 万元. Stays empty until save accepts a non-empty entry.
	 */
	String ApplePrice="";//认筹金
	String LookUserID="";//置业顾问
	String LookUserName="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated before any popup exists, because the SelectPicPopupWindow constructor uses this
		// view as its content.
		menuView=LayoutInflater.from(this).inflate(R.layout.dialog_money_input, null);
		setContentView(R.layout.my_apply_add1);
		CustomerID=getIntent().getStringExtra("CustomerID");
		CustomerName=getIntent().getStringExtra("CustomerName");
		Mobile=getIntent().getStringExtra("Mobile");
		BuildingID=getIntent().getStringExtra("BuildingID");
		BuildingName=getIntent().getStringExtra("BuildingName");
		ApplyType=getIntent().getIntExtra("ApplyType", 0);
		initData();
		((Button)findViewById(R.id.next)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.layout1)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.layout2)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.layout3)).setOnClickListener(this);
	}
	public void initData(){
		applyTime=(TextView)findViewById(R.id.ApplyTime);
		((TextView)findViewById(R.id.CustomerName)).setText(CustomerName);
		((TextView)findViewById(R.id.Mobile)).setText(Mobile);
		((TextView)findViewById(R.id.BuildingName)).setText(BuildingName);
	}
	
	 /**
	  * The handlers read menuWindow when clicked, so they always dismiss whichever popup is
	  * currently showing.
	  */
	 public void showMenu(){
	        menuView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					menuWindow.dismiss();
				}
			});
	        menuView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ApplePrice=((EditText)menuView.findViewById(R.id.name)).getText().toString();
					// Only emptiness is checked here; text that is not a number is caught later,
					// at submit.
					if(!ApplePrice.equals("")){
						menuWindow.dismiss();
						((TextView)findViewById(R.id.ApplePrice)).setText(ApplePrice+"万元");
					}else{
						showText("请输入认筹金额");
					}
				}
			});
	 }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				// Only result code 1 from the customer picker is handled. Unlike the viewing
				// screen, there is no adviser list to reset.
				switch (resultCode){
				case 1://会话成功返回
					if (resultCode == 1) {
						CustomerID = data.getStringExtra("CustomerID");
						CustomerName = data.getStringExtra("CustomerName");
						Mobile=data.getStringExtra("Mobile");
						BuildingName=data.getStringExtra("BuildingName");
						BuildingID=data.getStringExtra("BuildingID");
						initData();
					}
					break;
				default:
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);
	}
	 
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.next://申请
			String ApplyTime=applyTime.getText().toString();//带看时间
			String  ApplyDetails=((EditText)findViewById(R.id.ApplyDetails)).getText().toString();
			// The time is checked before the amount. The first missing one is reported, and
			// nothing is sent.
			if(ApplyTime.equals("请选择时间")){
				showText("请选择时间");
			}else if(ApplePrice.equals("")){
				showText("请填写认筹金额");
			}else{
				AppLoading.show(MyApplyAdd1.this);
				JSONObject json=new JSONObject();
				try {
		            json.put("CustomerID", CustomerID);
		            json.put("CustomerName", CustomerName);
		            json.put("Mobile", Mobile);
		            json.put("BuildingID", BuildingID);
		            json.put("BuildingName", BuildingName);
		            json.put("ApplyType", ApplyType);
		            json.put("AgentCode", HttpBase.AgentIdenID);
		            json.put("UserName", HttpBase.RealName);
			        json.put("ApplyTime", ApplyTime+":00");
			        json.put("IsScene", IsScene);
			        json.put("LookUserID", LookUserID);//导购人USERID
			        json.put("LookUserName", LookUserName);//导购姓名
			        json.put("ImageUrl", ImageUrl);//带看图URL
			        json.put("ApplyDetails", ApplyDetails);
			        // 金额以万元输入，提交时换算为元
			        json.put("ApplePrice", Double.parseDouble(ApplePrice)*10000);
			        json.put("RoomNumber", "");
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					AppLoading.close();
					showText("请输入认筹金额");
					return;
				}
				http.Apply(json.toString(), new ResponseHandler() {
					
					@Override
					public void onSuccess(String response) {
						AppLoading.close();
						Gson gson=new Gson();
						BaseModel gm=gson.fromJson(response, new TypeToken<BaseModel>(){}.getType());
						showText(gm.acname);
						// The server's message is shown either way, and only acid 0 closes the
						// screen.
						if(gm.acid==0){
							 finish();
						}
					}
					
					@Override
					public void onFailure(String error) {
						AppLoading.close();
						showText(error);
					}
				});
			}
			
			break;
		case R.id.layout1://选择客户
			intent=new Intent(getApplicationContext(),MyApplyCustomer.class);
			intent.putExtra("ApplyType", ApplyType);
			intent.putExtra("add","");
			// The picker's reply is matched in onActivityResult by its result code 1.
			startActivityForResult(intent, 0);
			break;
		case R.id.layout2:///认筹时间
			DatePickDialogUtil dateTimePicKDialog=new DatePickDialogUtil(this);
			dateTimePicKDialog.dateTimePickDialog(applyTime);
			break;
		case R.id.layout3://认筹金额
			menuWindow = new SelectPicPopupWindow(this, null);
			// The popup is centred over the view with id apply, and showMenu then wires the shared
			// layout's buttons.
			menuWindow.showAtLocation((View) findViewById(R.id.apply), Gravity.CENTER, 0, 0);
			showMenu();
			break;
		default:
			break;
		}
		
	}
	 /**
	  * Full-screen popup whose content is always the shared menuView. Setting it focusable lets
	  * the amount field take keyboard input.
	  */
	 public class SelectPicPopupWindow extends PopupWindow {
	        public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
	            super(context);
		        setContentView(menuView);
		        setWidth(LayoutParams.MATCH_PARENT);
		        setHeight(LayoutParams.MATCH_PARENT);
		        setFocusable(true);
		        setOutsideTouchable(false);
		        // The background drawable fills the whole full-screen popup behind the dialog
		        // layout.
		        ColorDrawable dw = new ColorDrawable(0xb0000000);
		        setBackgroundDrawable(dw);
	        }
   }
}
