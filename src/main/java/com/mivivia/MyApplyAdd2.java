/*
 * Collects an apply request through a form. Customer and building details arrive in the launching
 * Intent and can be replaced by picking a customer in MyApplyCustomer. A time comes from a date
 * picker, and an amount and a room number come from two popup dialogs. The dialog views are
 * inflated once and reused, and their save handlers fill the ApplePrice and RoomNumber fields that
 * the submit button checks. On submit the fields are packed into a JSON object and sent through
 * MainHttp.Apply, and a response whose acid is 0 closes the screen.
 */
package com.mivivia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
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

public class MyApplyAdd2 extends BaseActivity implements OnClickListener {
	MainHttp http=new MainHttp();
	TextView applyTime;
	/**
	 * Filled from the launching Intent in onCreate and overwritten by a customer pick in
	 * onActivityResult; getStringExtra yields null for a missing extra, and such nulls flow into
	 * the labels and the request.
	 */
	String CustomerID,CustomerName,Mobile,BuildingID,BuildingName;
	int ApplyType;
	/**
	 * No method of this class assigns ImageUrl, IsScene, LookUserID or LookUserName, so the
	 * request carries these initial empty strings and 0.
	 */
	String ImageUrl="";
	int IsScene=0;
	TextAdapter areaAdapter;
	/**
	 * Set only by the amount dialog's save button and kept as typed; while it is empty, submit
	 * treats the amount as missing.
	 */
	String ApplePrice="";
	/**
	 * Built by the room dialog from three parts; empty means not yet entered.
	 */
	String RoomNumber="";
	String LookUserID="";
	String LookUserName="";
	PopupWindow popupWindow;
	SelectPicPopupWindow menuWindow;
	/**
	 * Both dialog views are inflated once in onCreate and reused by every popup, so text typed
	 * into their EditTexts is still there when the popup is reopened.
	 */
	View menuView1;
	View menuView2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		LayoutInflater inflater = LayoutInflater.from(this);
		menuView1 = inflater.inflate(R.layout.dialog_money_input, null);
		menuView2 = inflater.inflate(R.layout.dialog_house_type, null);
		
		setContentView(R.layout.my_apply_add2);
		Intent intent=getIntent();
		CustomerID=intent.getStringExtra("CustomerID");
		CustomerName=intent.getStringExtra("CustomerName");
		Mobile=intent.getStringExtra("Mobile");
		BuildingID=intent.getStringExtra("BuildingID");
		BuildingName=intent.getStringExtra("BuildingName");
		ApplyType=intent.getIntExtra("ApplyType", 0);
		// Must run after setContentView, because it looks up views in this layout.
		initData();
		findViewById(R.id.next).setOnClickListener(this);
		findViewById(R.id.layout1).setOnClickListener(this);
		findViewById(R.id.layout2).setOnClickListener(this);
		findViewById(R.id.layout3).setOnClickListener(this);
		findViewById(R.id.layout4).setOnClickListener(this);
	}
	
	/**
	 * Caches the time label in applyTime, which the date picker writes and submit reads, and
	 * copies the current customer fields into their labels; onActivityResult calls it again to
	 * refresh them after a pick.
	 */
	public void initData(){
		applyTime=(TextView) findViewById(R.id.ApplyTime);
		((TextView)findViewById(R.id.CustomerName)).setText(CustomerName);
		((TextView)findViewById(R.id.Mobile)).setText(Mobile);
		((TextView)findViewById(R.id.BuildingName)).setText(BuildingName);
	}
	
	/**
	 * Full-screen popup around a reused dialog view, focusable so its EditTexts can take keyboard
	 * input, drawn over a translucent dark background.
	 */
	public class SelectPicPopupWindow extends PopupWindow {

		@SuppressWarnings("deprecation")
		public SelectPicPopupWindow(Activity context, View menuView, OnClickListener itemsOnClick) {
			super(context);
			setContentView(menuView);
			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			setFocusable(true);
			setOutsideTouchable(false);
			setBackgroundDrawable(new ColorDrawable(0xb0000000));
		}
	}
	
	/**
	 * Called each time the amount popup opens, replacing the previous listeners; both handlers
	 * dismiss whatever window menuWindow holds at click time, so onClick assigns it before calling
	 * this.
	 */
	public void showMenu1(){
	    menuView1.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				menuWindow.dismiss();
			}
		});
	    menuView1.findViewById(R.id.save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ApplePrice=((EditText)menuView1.findViewById(R.id.name)).getText().toString();
				// Only emptiness is checked here, so a non-numeric amount is stored and shown and
				// is rejected later by submit; typing 1.5 shows "1.5万元".
				if (!ApplePrice.equals("")) {
					menuWindow.dismiss();
					((TextView)findViewById(R.id.ApplePrice)).setText(ApplePrice+"万元");
				}else {
					showText("请输入下定金额");
				}
			}
		});
	}
	/**
	 * Same pattern as showMenu1, for the room-number dialog.
	 */
	public void showMenu2(){
	    menuView2.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				menuWindow.dismiss();
			}
		});
	    menuView2.findViewById(R.id.save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String name1=((EditText)menuView2.findViewById(R.id.name1)).getText().toString();
				String name2=((EditText)menuView2.findViewById(R.id.name2)).getText().toString();
				String name3=((EditText)menuView2.findViewById(R.id.name3)).getText().toString();
				// All three parts are required; 3, 2 and 1501 give "3栋2单元1501室", which is stored
				// and shown.
				if (!name1.equals("")&&!name2.equals("")&&!name3.equals("")) {
					menuWindow.dismiss();
					RoomNumber=name1+"栋"+name2+"单元"+name3+"室";
					((TextView)findViewById(R.id.RoomNumber)).setText(RoomNumber);
				}else {
					showText("请输入房号");
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 updates the form. BuildingID is read from the result together with
		// the building name.
		switch (resultCode) {
		case 1:
			if (resultCode == 1) {
				CustomerID=data.getStringExtra("CustomerID");
				CustomerName=data.getStringExtra("CustomerName");
				Mobile=data.getStringExtra("Mobile");
				BuildingID=data.getStringExtra("BuildingID");
				BuildingName=data.getStringExtra("BuildingName");
				initData();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Checks run in the order time, amount, room, and only the first failure is shown; the
		// request is sent only when all of them pass.
		case R.id.next:
			String ApplyTime=applyTime.getText().toString();
			String ApplyDetails=((EditText)findViewById(R.id.ApplyDetails)).getText().toString();
			// The label is compared with the same text used as the prompt message, so while it
			// still reads that text no time counts as picked.
			if (ApplyTime.equals("请选择时间")) {
				showText("请选择时间");
			}else if (ApplePrice.equals("") || !isNumber(ApplePrice)) {
				showText("请填写下定金额");
			}else if (RoomNumber.equals("")) {
				showText("请输入房间号码");
			} else {
				// Both response callbacks close this loading indicator.
				AppLoading.show(this);
				JSONObject json=new JSONObject();
				try {
					json.put("CustomerID",CustomerID);
					json.put("CustomerName",CustomerName);
					json.put("Mobile",Mobile);
					json.put("BuildingID",BuildingID);
					json.put("BuildingName",BuildingName);
					json.put("ApplyType",ApplyType);
					// Agent code and user name come from static values on HttpBase, not from this
					// form.
					json.put("AgentCode",HttpBase.AgentIdenID);
					json.put("UserName",HttpBase.RealName);
					json.put("ApplyTime", ApplyTime+":00");
					json.put("IsScene",IsScene);
					json.put("LookUserID",LookUserID);
					json.put("LookUserName",LookUserName);
					json.put("ImageUrl",ImageUrl);
					// ApplePrice has already passed isNumber, so the parse below does not throw;
					// 1.5 is sent as 15000.0.
					json.put("ApplyDetails",ApplyDetails);
					// entered in units of 10,000 yuan
					json.put("ApplePrice",Double.parseDouble(ApplePrice)*10000);
					json.put("RoomNumber",RoomNumber);
				} catch (JSONException e) {
					// A JSONException only prints a trace; the request is still sent with the keys
					// added before it.
					e.printStackTrace();
				}
				// The handler runs later, when the response arrives.
				http.Apply(json.toString(), new ResponseHandler() {
					@Override
					public void onSuccess(String responseInfo) {
						AppLoading.close();
						Gson gs = new Gson();
						// The response is parsed as a BaseModel; its acname is shown in every
						// case, and acid 0 closes the screen while any other value leaves the form
						// open.
						BaseModel model = gs.fromJson(responseInfo,
								new TypeToken<BaseModel>() {
								}.getType());
						showText(model.acname);
						if (model.acid==0) {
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
		// Opens the customer picker with the apply type; a result with code 1 is handled in
		// onActivityResult.
		case R.id.layout1:
			intent=new Intent(getApplicationContext(), MyApplyCustomer.class);
			intent.putExtra("ApplyType", ApplyType);
			intent.putExtra("add", "");
			startActivityForResult(intent, 0);
			break;
		case R.id.layout2:
			// The picker writes its choice straight into the applyTime label, which submit reads
			// back.
			DatePickDialogUtil dateTimePicKDialog = new DatePickDialogUtil(this);
			dateTimePicKDialog.dateTimePickDialog(applyTime);
			break;
		case R.id.layout3:
			// Each opening wraps the shared dialog view in a new popup centered over the view with
			// id apply, then wires its buttons.
			menuWindow = new SelectPicPopupWindow(MyApplyAdd2.this, menuView1, null);
			menuWindow.showAtLocation((View) findViewById(R.id.apply), Gravity.CENTER, 0, 0);
			showMenu1();
			break;
		case R.id.layout4:
			menuWindow = new SelectPicPopupWindow(MyApplyAdd2.this, menuView2, null);
			menuWindow.showAtLocation((View) findViewById(R.id.apply), Gravity.CENTER, 0, 0);
			showMenu2();
			break;
		default:
			break;
		}
	}
	
	/**
	 * True when Double.parseDouble accepts the text, so "1.5" gives true and "abc" gives false;
	 * the parsed value is discarded.
	 */
	private boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
}
