/*
 * Shows the signed-in agent's profile from static fields on HttpBase and sends each profile row to
 * an editing screen. The avatar row calls HttpBase.takePhoto. When a RESULT_OK comes back,
 * onActivityResult shows the new photo at once and uploads it as Base64 JSON through MainHttp,
 * saving the returned value into HttpBase.imgurl on success. The name, mobile and company rows use
 * startActivityForResult and have their labels redrawn from HttpBase on return. The exit button
 * clears the session and opens the login screen.
 */
package com.mivivia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.MyApplication;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.BaseModel;
import com.veldetix.agent.widget.AppLoading;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends BaseActivity implements View.OnClickListener {
	
	MainHttp http = new MainHttp();	
	Bitmap bitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);			
		initLayout();
	}
	
	public void initLayout() {
		// Circular display with memory and disk caching; these options are rebuilt every time
		// initLayout runs, including after a failed upload.
		DisplayImageOptions newoptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new CircleBitmapDisplayer())
		.build();
		ImageLoader.getInstance().displayImage(HttpBase.imgurl,
				(ImageView) findViewById(R.id.imgurl), newoptions);
		
		((TextView) findViewById(R.id.RealName)).setText(HttpBase.RealName);
		((TextView) findViewById(R.id.Mobile)).setText(HttpBase.Mobile);
		((TextView) findViewById(R.id.companyname)).setText(HttpBase.companyname);
		((TextView) findViewById(R.id.sfz)).setText(HttpBase.sfz);
		
		((RelativeLayout) findViewById(R.id.layout1)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout2)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout3)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout4)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout5)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout6)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout7)).setOnClickListener(this);
		
		((Button) findViewById(R.id.exit)).setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Switches on resultCode, not requestCode, so a label refresh happens only when the child
		// screen finishes with result code 1, 2 or 3, and any RESULT_OK is handled as a photo from
		// takePhoto.
		switch (resultCode) {		
		case Activity.RESULT_OK:
			Bitmap photo = HttpBase.getPhoto(requestCode, data, UserInfo.this);
			// The bitmap from centerSquareScaleBitmap with 300 is used both for the preview and
			// for the Base64 upload, so what is shown is what is sent.
			Bitmap newphoto = HttpBase.centerSquareScaleBitmap(photo, 300);
			((ImageView) findViewById(R.id.imgurl)).setImageBitmap(newphoto);
			AppLoading.show(UserInfo.this);
			JSONObject json = new JSONObject();
			// If a put fails, only the stack trace is logged and the request still goes out with
			// whatever fields were added.
			try {
				json.put("uid", HttpBase.uid);			
				json.put("filedata", HttpBase.getBase64(newphoto));
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}		
			http.UpAgentHead(json.toString(), new ResponseHandler() {				
				@Override
				public void onSuccess(String response) {
					AppLoading.close();
					Gson gson = new Gson();
					BaseModel model = gson.fromJson(response, new TypeToken<BaseModel>() {}.getType());
					// An acid of 0 means the upload was accepted and acname carries the new image
					// address; it is saved before acname is overwritten with the success text for
					// showText. With any other acid, acname is shown as the server's message.
					if(model.acid == 0){
						HttpBase.imgurl = model.acname;
						model.acname = "上传成功";
					}
					showText(model.acname);
				}	
		
				@Override
				public void onFailure(String message) {
					AppLoading.close();
					// Re-running initLayout reloads the avatar from the unchanged HttpBase.imgurl,
					// which replaces the local preview, and binds all the listeners again.
					initLayout();
					showText(message);
				}
			});			
			break;
		case 1:
			((TextView) findViewById(R.id.RealName)).setText(HttpBase.RealName);
			break;
		case 2:
			((TextView) findViewById(R.id.Mobile)).setText(HttpBase.Mobile);		
			break;
		case 3:
			((TextView) findViewById(R.id.companyname)).setText(HttpBase.companyname);
			break;
		}		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.layout1:			
			HttpBase.takePhoto(UserInfo.this);			
			break;
		case R.id.layout2:
			startActivityForResult(new Intent(getApplicationContext(),ModifyRealname.class), 1);			
			break;
		case R.id.layout3:
			startActivity(new Intent(getApplicationContext(),ModifyPassword.class));
			break;
		case R.id.layout4:
			startActivityForResult(new Intent(getApplicationContext(),ModifyMobile.class), 2);
			break;
		case R.id.layout5:
			startActivityForResult(new Intent(getApplicationContext(),ModifyStore.class), 3);	
			break;
		case R.id.layout6:
			startActivity(new Intent(getApplicationContext(),ModifyIDcard.class));	
			break;
		case R.id.layout7:
			startActivity(new Intent(getApplicationContext(),ModifyCertificate.class));
			break;		
		// The session is cleared through HttpBase and the login screen is started before
		// MyApplication's exit and finish close this screen.
		case R.id.exit:
			HttpBase.Exit(UserInfo.this);
			startActivity(new Intent(getApplicationContext(),UserLogin.class));
			MyApplication.getInstance().exit();
			finish();
			break;
		}		
	}
}
