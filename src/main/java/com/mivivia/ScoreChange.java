/*
 * Shows one item handed over through intent extras (image, name and coin price) and collects a
 * delivery name, mobile number, optional postcode and address for exchanging it. The next button
 * checks the fields in a fixed order and stops at the first one that fails, showing its own
 * message. Only when every check passes does it send the exchange request with the GoodsId extra.
 * A successful response is parsed as a BaseModel, its acname text is shown and the screen closes;
 * a failure shows the raw response text.
 */
package com.mivivia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.BaseModel;

public class ScoreChange extends BaseActivity{
	MainHttp http=new MainHttp();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_change);
		initData();
	}
	public void initData(){
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("GoodsImg"), (ImageView) findViewById(R.id.GoodsImg));
		((TextView) findViewById(R.id.GoodsName)).setText(getIntent().getStringExtra("GoodsName"));
		((TextView) findViewById(R.id.GoodsCoins)).setText(getIntent().getIntExtra("GoodsCoins", 0)+"");
		((TextView) findViewById(R.id.GoodsCoins2)).setText(getIntent().getIntExtra("GoodsCoins", 0)+"");
		((Button) findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String toname=((EditText) findViewById(R.id.toname)).getText().toString();
				String tomobile=((EditText) findViewById(R.id.tomobile)).getText().toString();
				String tozipcode=((EditText) findViewById(R.id.tozipcode)).getText().toString();
				String toaddress=((EditText) findViewById(R.id.toaddress)).getText().toString();
				if(toname.equals("")){
					showText("请输入收货人姓名");
				}else if (!HttpBase.isMobile(tomobile)) {
					showText("请输入正确的手机号码");
				}else if(tozipcode.length()>0&&tozipcode.length()<6){
					showText("请输入正确的邮编");
				}else if(toaddress.equals("")){
					showText("请输入详细地址");
				}else{
					// Sent only after all four checks pass. The item id comes from the GoodsId
					// extra that ScoreDetail puts in.
					http.Exchange(getIntent().getStringExtra("GoodsId"), toname, tomobile, tozipcode, toaddress, new ResponseHandler() {
						
						@Override
						public void onSuccess(String response) {
							BaseModel model=new Gson().fromJson(response, new TypeToken<BaseModel>() {}.getType());
							showText(model.acname);
							finish();
						}
						
						@Override
						public void onFailure(String response) {
							showText(response);
						}
					});
				}
			}
		});
	}
}
