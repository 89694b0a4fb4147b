/*
 * Collects a suggestion and a contact entry and submits them together with the agent id and token
 * held in HttpBase. Both fields are required and checked content first, each with its own message
 * when empty. The request body is a JSON object string. A loading dialog covers the request and is
 * closed on both outcomes; success then shows a message and closes the screen, while failure shows
 * the response text.
 */
package com.mivivia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.widget.AppLoading;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedback extends BaseActivity{
	MainHttp http=new MainHttp();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		((Button) findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String content = ((EditText) findViewById(R.id.SuggestionContent)).getText().toString();
				String contact = ((EditText) findViewById(R.id.ContactNo)).getText().toString();
				if(content.equals("")){
					showText("请留下您的宝贵意见");
				}else if (contact.equals("")) {
					showText("请留下您的联系方式");
				}else{
					AppLoading.show(UserFeedback.this);
					JSONObject json=new JSONObject();
					try {
						// AgentID and Token are read from static HttpBase fields at the moment the
						// button is pressed.
						json.put("AgentID", HttpBase.uid);
						json.put("Token", HttpBase.token);
						json.put("SuggestionContent", content);
						json.put("ContactNo", contact);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The body is sent as the JSON object's string form, not as separate form
					// fields.
					http.Suggestion(json.toString(), new ResponseHandler() {
						
						@Override
						public void onSuccess(String response) {
							AppLoading.close();
							showText("提交成功");
							finish();
						}
						
						@Override
						public void onFailure(String response) {
							AppLoading.close();
							showText(response);
						}
					});
				}
			}
		});
	}
}
