/*
 * Loads one item by the GoodsIdenid extra and fills the detail views from the parsed
 * GetGoodsDetail. The agentRealCoins extra, set by the item grid, decides whether the exchange
 * button works. When the balance is below the item's coin price, the button is greyed and gets no
 * listener, so taps do nothing. Otherwise a tap forwards the item's id, name, price and image to
 * ScoreChange and closes this screen.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.GetGoodsDetail;

public class ScoreDetail extends BaseActivity{
	MainHttp http=new MainHttp();
	GetGoodsDetail model;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_detail);
		GetGoodsDetail();
	}
	public void GetGoodsDetail(){
		http.GetGoodsDetail(getIntent().getStringExtra("GoodsIdenid"), new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				// The model is kept in a field because the click handler attached below reads it
				// later, after onSuccess has returned.
				model=new Gson().fromJson(response, new TypeToken<GetGoodsDetail>() {}.getType());
				((TextView) findViewById(R.id.GoodsName)).setText(model.GoodsName);
				((TextView) findViewById(R.id.GoodsExchangeNum)).setText(model.GoodsExchangeNum);
				((TextView) findViewById(R.id.GoodsSurplus)).setText(model.GoodsSurplus);
				((TextView) findViewById(R.id.GoodsCoins)).setText(model.GoodsCoins+"");
				((TextView) findViewById(R.id.GoodsContent)).setText(model.GoodsContent);
				ImageLoader.getInstance().displayImage(model.GoodsImg, (ImageView) findViewById(R.id.GoodsImg));
				// Exchange is only possible when the agent has enough coins
				if(getIntent().getIntExtra("agentRealCoins", 0)<model.GoodsCoins){
					((Button) findViewById(R.id.exchange)).setBackgroundColor(getResources().getColor(R.color.hint));
				}else{
					((Button) findViewById(R.id.exchange)).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// Reached only when the balance is at least the price. For example,
							// 100 coins against a price of 100 enables the button, while 80
							// against 100 leaves it greyed. A missing agentRealCoins extra counts
							// as 0.
							Intent intent=new Intent(getApplicationContext(), ScoreChange.class);
							intent.putExtra("GoodsId", model.GoodsIdenid);
							intent.putExtra("GoodsName", model.GoodsName);
							intent.putExtra("GoodsCoins", model.GoodsCoins);
							intent.putExtra("GoodsImg", model.GoodsImg);
							startActivity(intent);
							// Finishing here removes this detail screen, so going back from
							// ScoreChange returns to the screen before it.
							finish();
						}
					});
				}
			}
			
			@Override
			public void onFailure(String response) {
				
			}
		});
	}
}
