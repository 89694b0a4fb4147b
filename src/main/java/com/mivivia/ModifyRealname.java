/*
 * Edits the agent's real name. The next button rejects an empty entry and otherwise passes the
 * name to ModifyAgentName, which sends it through http.ModifyAgentName. When the reply has acid 1,
 * the name is stored in HttpBase.RealName and result code 1 is returned to the caller.
 */
package com.mivivia;

import android.os.Bundle;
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
 * <p>修改真实姓名<p>
 * 
 */
public class ModifyRealname extends BaseActivity {
	MainHttp http = new MainHttp();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_realname);
		Button button=(Button)findViewById(R.id.next);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				final String NewName=((EditText)findViewById(R.id.NewName)).getText().toString();
				if(NewName.equals("")){
					showText("请输入姓名");
				}else{
					ModifyAgentName(NewName);
				}
			}
		});
	}
	// ---(姓名)----------修改--------------------------------
	public void ModifyAgentName(final String NewName){
		AppLoading.show(this);
		http.ModifyAgentName(NewName, new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				AppLoading.close();
				Gson gson = new Gson();
				Type type = new TypeToken<BaseModel>(){}.getType();
				BaseModel model=gson.fromJson(response, type);
				showText(model.acname);
				if(model.acid==1){
					HttpBase.RealName=NewName;
					setResult(1,getIntent());
					finish();
				}
			}
			@Override
			public void onFailure(String message) {
				AppLoading.close();
			}
		});
	}
}
