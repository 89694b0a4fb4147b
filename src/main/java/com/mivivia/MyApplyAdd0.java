/*
 * Collects a viewing request (带看) for one customer and building and posts it to the server. The
 * customer and building come from the launching intent and can be replaced through a customer
 * picker, which also clears the adviser choice and reloads that building's adviser list. Each
 * value is picked from its own row: a date-time dialog, an on-site choice, an adviser list filled
 * from the server, and a photo. The photo is uploaded first, so only its returned URL goes into
 * the request. Submit checks these values in a fixed order, sends one JSON request, and closes the
 * screen only when the reply's acid is 0.
 */
package com.mivivia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带看申请
 */

public class MyApplyAdd0 extends BaseActivity implements View.OnClickListener {
	/**
	 * Shared by every request that loads the building's advisers; that request is sent from
	 * onCreate and again whenever the chosen customer is changed.
	 */
	TextAdapter areaAdapter;
	PopupWindow  popupWindow;
	/**
	 * One client serves the adviser lookup, the photo upload and the final apply request.
	 */
	MainHttp http=new MainHttp();
	String CustomerID,CustomerName,Mobile,BuildingID,BuildingName;
	int ApplyType;
	/**
	 * Stays empty until an upload reply with acid 0 supplies the URL, and submit is blocked while
	 * it is empty.
	 */
	String ImageUrl="";//带看图URL
	TextView applyTime;//带看时间
	/**
	 * 0 means not yet chosen and blocks submit; the on-site dialog sets it to 1 or 2.
	 */
	int IsScene=0;//是否在现场
	/**
	 * Empty until an adviser is picked from the server list, and cleared again when the customer
	 * changes.
	 */
	String LookUserID="";//置业顾问
	String LookUserName="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_apply_add0);
		CustomerID=getIntent().getStringExtra("CustomerID");
		CustomerName=getIntent().getStringExtra("CustomerName");
		Mobile=getIntent().getStringExtra("Mobile");
		BuildingID=getIntent().getStringExtra("BuildingID");
		BuildingName=getIntent().getStringExtra("BuildingName");
		ApplyType=getIntent().getIntExtra("ApplyType", 0);
		initData();
		// Sends the adviser lookup for the intent's building; the adviser row does nothing until
		// this reply has been parsed.
		GetBuildingAdviser();
		((Button)findViewById(R.id.next)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.layout1)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.layout2)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.layout3)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.layout5)).setOnClickListener(this);
	}
	public void initData(){
		applyTime=(TextView)findViewById(R.id.ApplyTime);
		((TextView)findViewById(R.id.CustomerName)).setText(CustomerName);
		((TextView)findViewById(R.id.Mobile)).setText(Mobile);
		((TextView)findViewById(R.id.BuildingName)).setText(BuildingName);
	}
	/**
	 * 置业顾问
	 */
	public void GetBuildingAdviser(){
		// The adviser row's click listener is installed only inside the success callback. Before a
		// reply arrives, after a failure, or when parsing throws, tapping that row does nothing.
		http.GetBuildingAdviser(BuildingID, new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject json=new JSONObject(response);
					JSONArray jsonArray=json.getJSONArray("list");
					// Both arrays are filled from the same list entry at each index, so the dialog
					// position "which" maps a name to its matching ID. An empty list gives a
					// dialog with no items.
					final String UserName[]=new String[jsonArray.length()];
					final String UserID[]=new String[jsonArray.length()];
					for(int i=0;i<jsonArray.length();i++){
						UserName[i]=jsonArray.getJSONObject(i).getString("UserName");
						UserID[i]=jsonArray.getJSONObject(i).getString("UserID");
					}
					((RelativeLayout)findViewById(R.id.layout4)).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							new AlertDialog.Builder(MyApplyAdd0.this)
						    .setTitle("选择置业顾问")
						    .setItems(UserName, 
						        new DialogInterface.OnClickListener(){
						            @Override
						            public void onClick(DialogInterface dialog, int which) {
						            	// Stores the pick in the fields that the submit check and
						            	// the request body read.
						            	LookUserID=UserID[which];
						            	LookUserName=UserName[which];
										((TextView)findViewById(R.id.LookUserName)).setText(LookUserName);
						            }
						        }
						    )
						    .show();
							
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String error) {
				
			}
		});
	}
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				switch (resultCode){
				case Activity.RESULT_OK://成功
					// Any RESULT_OK reply lands here, including the image returned after the
					// layout5 tap. HttpBase.getPhoto receives the requestCode together with the
					// returned data to build the bitmap.
					Bitmap bitmap=HttpBase.getPhoto(requestCode, data, MyApplyAdd0.this);
					AppLoading.show(MyApplyAdd0.this);
					
					JSONObject json=new JSONObject();
					try {
						// The bitmap is sent as a Base64 string under filedata inside a JSON body.
						json.put("filedata", HttpBase.getBase64(bitmap));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					http.UpLookImg(json.toString(), new ResponseHandler() {
						
						@Override
						public void onSuccess(String response) {
							AppLoading.close();
							Gson gson=new Gson();
							BaseModel gm=gson.fromJson(response, new TypeToken<BaseModel>(){}.getType());
							// On acid 0, the reply's acname holds the image URL, which is stored,
							// and the toast text is replaced by a success message. Any other acid
							// shows acname unchanged.
							if(gm.acid==0){
								ImageUrl=gm.acname;
								gm.acname="上传成功";
								((TextView)findViewById(R.id.text5)).setText("已选择");
								
							}
							showText(gm.acname);
							
						}
						
						@Override
						public void onFailure(String error) {
							// Only the loading indicator is closed, and ImageUrl keeps its
							// previous value.
							AppLoading.close();
						}
					});
					break;
				// Customer picker result. The building is refreshed too, and its advisers are
				// reloaded.
				case 1://会话成功返回
					if (resultCode == 1) {
						CustomerID = data.getStringExtra("CustomerID");
						CustomerName = data.getStringExtra("CustomerName");
						Mobile=data.getStringExtra("Mobile");
						BuildingName=data.getStringExtra("BuildingName");
						BuildingID=data.getStringExtra("BuildingID");
						// The old adviser belongs to the previous building, so the choice and its
						// label are cleared and the row's listener is removed until the new list
						// loads. Without this, a name from the old list could still be picked and
						// submitted.
						LookUserID="";
						LookUserName="";
						((TextView)findViewById(R.id.LookUserName)).setText(LookUserName);
						((RelativeLayout)findViewById(R.id.layout4)).setOnClickListener(null);
						initData();
						GetBuildingAdviser();
					}
					break;
				default:
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void IsScene(){
		
		// Index 2 (取消) reaches the default branch and leaves IsScene and its label unchanged.
		final String[] items =new String[]{"我在现场","不在现场", "取消" };
	    AlertDialog.Builder builder =new AlertDialog.Builder(this);
	    builder.setTitle("是否在现场？");
	    builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					// 1 marks on site and 2 marks not on site, the values sent in the request's
					// IsScene field.
					IsScene=1;
					((TextView)findViewById(R.id.IsScene)).setText(items[0]);
					break;
				case 1:
					IsScene=2;
					((TextView)findViewById(R.id.IsScene)).setText(items[1]);
					break;
				default:
					break;
				}
			}
		});
	    builder.show();
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.next://申请带看
			// While the label still shows its placeholder text, no time has been chosen.
			String ApplyTime=applyTime.getText().toString();//带看时间
			String  ApplyDetails=((EditText)findViewById(R.id.ApplyDetails)).getText().toString();
			// Checks run in this order: time, on-site, adviser, photo. Only the first missing item
			// is reported, and nothing is sent until all of them pass.
			if(ApplyTime.equals("请选择时间")){
				showText("请选择时间");
			}else if(IsScene==0){
				showText("请选择是否在现场");
			}else if(LookUserID.equals("")){
				showText("请选择置业顾问");
			}else if(ImageUrl.equals("")){
				showText("请选择带看图");
			}else{
				AppLoading.show(MyApplyAdd0.this);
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
			        // Seconds are appended to whatever text the date-time picker wrote into the
			        // label.
			        json.put("ApplyTime", ApplyTime+":00");
			        json.put("IsScene", IsScene);//是否在现场   1-在现场 2-不在现场
			        json.put("LookUserID", LookUserID);//导购人USERID
			        json.put("LookUserName", LookUserName);//导购姓名
			        json.put("ImageUrl", ImageUrl);//带看图URL
			        json.put("ApplyDetails", ApplyDetails);
			        
			        // Price and room number are not collected on this screen and are sent blank.
			        json.put("ApplePrice", "");
			        json.put("RoomNumber", "");
			        
				} catch (JSONException e) {
					e.printStackTrace();
				}
				http.Apply(json.toString(), new ResponseHandler() {
					
					@Override
					public void onSuccess(String response) {
						AppLoading.close();
						Gson gson=new Gson();
						BaseModel gm=gson.fromJson(response, new TypeToken<BaseModel>(){}.getType());
						// The server's message is shown either way. Only acid 0 closes the screen,
						// so a rejected request leaves every entry in place for another try.
						showText(gm.acname);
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
			// Uses request code 0. The picker's reply is matched in onActivityResult by its result
			// code 1, not by this request code.
			startActivityForResult(intent,0);
			break;
		case R.id.layout2:///带看时间
			DatePickDialogUtil dateTimePicKDialog=new DatePickDialogUtil(this);
			// The dialog writes the chosen time straight into applyTime, which the submit check
			// and request later read.
			dateTimePicKDialog.dateTimePickDialog(applyTime);
			break;
		case R.id.layout3://是否在现场
			IsScene();
			break;
		case R.id.layout5://上传带看图
			// The chosen image comes back through onActivityResult with RESULT_OK and is uploaded
			// there.
			HttpBase.takePhoto(this);
			break;
		default:
			break;
		}
		
	}
	

}
