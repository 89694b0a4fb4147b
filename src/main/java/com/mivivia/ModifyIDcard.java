/*
 * Collects an ID-card number and a photo, then submits both to the server in one JSON request.
 * Tapping the image calls HttpBase.takePhoto, and the result comes back through onActivityResult.
 * That method shows a 300-pixel square preview and stores the photo as Base64 in filedata. The
 * next button submits only when filedata is non-empty and HttpBase.isIDCard accepts the number, so
 * a photo must be taken first.
 */
package com.mivivia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.BaseModel;
import com.veldetix.agent.widget.AppLoading;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * <p>修改身份证号码<p>
 * 
  */
public class ModifyIDcard extends BaseActivity {
	MainHttp http=new MainHttp();
	/**
	 * Stays empty until a photo returns with RESULT_OK; the next button treats the empty value as
	 * "no image yet".
	 */
	String filedata="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_idcard);
		((ImageView)findViewById(R.id.takePhoto)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HttpBase.takePhoto(ModifyIDcard.this);
			}
		});
		((Button)findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String sfzh=((EditText)findViewById(R.id.sfzh)).getText().toString();
				// The photo check runs before the number check, so with both missing only the
				// image prompt appears.
				if(filedata.equals("")){
					showText("请上传图片");
				}else if(!HttpBase.isIDCard(sfzh)){
					showText("请输入正确的身份证号码");
				}else{
					UpAgentAuthentication(sfzh);
				}
			}
		});
	}
	// 修改身份证号码----------修改--------------------------------
	public void UpAgentAuthentication(String sfzh){
		AppLoading.show(this);
		JSONObject params = new JSONObject();
		try {
			params.put("uid", HttpBase.uid);
			params.put("type", 0);
			params.put("sfzh", sfzh);
			params.put("filedata", filedata);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		http.UpAgentAuthentication(params.toString(),new ResponseHandler(){
			@Override
			public void onSuccess(String response) {
				AppLoading.close();
				Gson gson = new Gson();
				Type type = new TypeToken<BaseModel>(){}.getType();
				BaseModel model=gson.fromJson(response, type);
				showText(model.acname);
				// This screen closes only when acid is 0; any other value leaves the form open
				// with the server message shown.
				if(model.acid==0){
					finish();
				}
			}

			@Override
			public void onFailure(String message) {
				AppLoading.close();
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			Bitmap temp=HttpBase.getPhoto(requestCode, data, this);
			Bitmap bitmap=HttpBase.centerSquareScaleBitmap(temp,300);
			((ImageView)findViewById(R.id.takePhoto)).setImageBitmap(bitmap);
			// Encodes temp rather than the scaled preview, so the upload carries the photo at the
			// size getPhoto returned.
			filedata=HttpBase.getBase64(temp);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
