/*
 * Changes the agent's store in two picking steps plus an invite code. layout1 opens
 * ModifyStoreCompany to choose a brand (result code 1). layout2 opens ModifyStoreList filtered by
 * the chosen brand name (result code 2). onActivityResult writes each pick into its fields and
 * labels. The next button requires a brand, a store and an invite code, then posts them as JSON.
 * On acid 1 it copies the store into HttpBase and returns result code 3.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 修改门店信息
  */
public class ModifyStore extends BaseActivity implements android.view.View.OnClickListener {
	MainHttp http=new MainHttp();
	/**
	 * These fields stay null until something is picked, and the null checks in onClick depend on
	 * that.
	 */
	String brandid;
	String companyid;
	String brandname;
	String companyname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_store);
		((RelativeLayout)findViewById(R.id.layout1)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.layout2)).setOnClickListener(this);
		((Button)findViewById(R.id.next)).setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode rather than requestCode, using the codes the pickers set: 1 for a
		// brand and 2 for a store.
		switch (resultCode) {
		case 1://品牌
			brandid=data.getStringExtra("brandid");
			brandname=data.getStringExtra("brandname");
			// Picking a new brand clears the store name and its label, so a store has to be chosen
			// again before submitting.
			companyname=null;
			((TextView)findViewById(R.id.brandname)).setText(brandname);
			((TextView)findViewById(R.id.companyname)).setText("");
			break;
		case 2://门店
			companyid=data.getStringExtra("paraID");
			companyname=data.getStringExtra("paraName");
			((TextView)findViewById(R.id.companyname)).setText(companyname);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.layout1:
			startActivityForResult(new Intent(getApplicationContext(),ModifyStoreCompany.class),1);
			break;
		case R.id.layout2:
			// With no brand chosen this does nothing, because the store list is queried by brand
			// name.
			if(brandname==null)return;
			Intent intent=new Intent(getApplicationContext(),ModifyStoreList.class);
			intent.putExtra("brandname", brandname);
			startActivityForResult(intent,2);
			break;
		case R.id.next:
			final String invitecode=((EditText)findViewById(R.id.invitecode)).getText().toString();
			if(brandname==null){
				showText("请选择名牌");
			}else if(companyname==null){
				showText("请选择门店");
			}else if(invitecode.equals("")){
				showText("请输入密码");
			}else{
				JSONObject json=new JSONObject();
				try {
					json.put("agentid", HttpBase.uid);
					json.put("brandid", brandid);
					json.put("brandname", brandname);
					json.put("companyid", companyid);
					json.put("companyname", companyname);
					json.put("invitecode", invitecode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				http.ModifyCompanyStore(json.toString(), new ResponseHandler(){
					@Override
					public void onSuccess(String response) {
						Gson gson = new Gson();
						Type type = new TypeToken<BaseModel>(){}.getType();
						BaseModel model=gson.fromJson(response, type);
						showText(model.acname);
						// Only companyid and companyname go into HttpBase; the brand values are
						// sent to the server but not kept here.
						if(model.acid==1){
							HttpBase.companyid=companyid;
							HttpBase.companyname=companyname;
							setResult(3,getIntent());
							finish();
						}
					}
		
					@Override
					public void onFailure(String message) {
					}		
				});
			}
			break;
		}
	}
}
