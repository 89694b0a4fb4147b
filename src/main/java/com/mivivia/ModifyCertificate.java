/*
 * Uploads a qualification photo for the current user. Tapping the image starts HttpBase.takePhoto.
 * The returned photo is shown as a 300-pixel square preview and kept as Base64 in filedata. Next
 * refuses to submit until filedata is set, then posts it and closes the screen when the reply's
 * acid is 0.
 */
package com.mivivia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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

public class ModifyCertificate extends BaseActivity {
	MainHttp http = new MainHttp();
	/**
	 * Empty until a photo comes back through onActivityResult.
	 */
	String filedata = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_certificate);
		((ImageView) findViewById(R.id.takePhoto)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				HttpBase.takePhoto(ModifyCertificate.this);
			}
		});
		((Button) findViewById(R.id.next)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (filedata.equals("")) {
					showText("请上传图片");
				} else {
					UpAgentAuthentication();
				}
			}
		});
	}

	/* 上传资质 */
	public void UpAgentAuthentication() {
		AppLoading.show(ModifyCertificate.this);
		JSONObject params = new JSONObject();
		try {
			params.put("uid", HttpBase.uid);
			// Sent with type 1 and an empty sfzh alongside the photo data.
			params.put("type", 1);
			params.put("sfzh", "");
			params.put("filedata", filedata);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		http.UpAgentAuthentication(params.toString(), new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				AppLoading.close();
				Gson gson = new Gson();
				BaseModel model = gson.fromJson(response, new TypeToken<BaseModel>() {
				}.getType());
				// Shows the server's acname message whatever the outcome.
				showText(model.acname);
				if (model.acid == 0) {
					finish();
				}
			}

			@Override
			public void onFailure(String message) {
				AppLoading.close();
			}
		});
	}

	/* 获取拍摄的照片 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK changes anything, so a cancelled capture keeps the previous photo.
		switch (resultCode) {

		case android.app.Activity.RESULT_OK:
			Bitmap temp = HttpBase.getPhoto(requestCode, data, ModifyCertificate.this);
			Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 300);
			((ImageView) findViewById(R.id.takePhoto)).setImageBitmap(bitmap);
			// The upload encodes the full photo temp, not the scaled preview.
			filedata = HttpBase.getBase64(temp);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
