/*
 * Shows the agent's name, coin balance and continuedays count, a sign button, and a grid of items
 * that can be exchanged for coins. Balance and sign state are fetched on every onResume. The
 * balance is also stored in agentRealCoins and passed to ScoreDetail when a grid item is tapped.
 * The grid's adapter loads the first page of items from its constructor, keeping them in a
 * JSONArray with a parallel placeholder list that sets the row count. The activity itself is the
 * click listener for the note, rule and sign views and dispatches on view id.
 */
package com.mivivia;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.BaseModel;
import com.veldetix.agent.model.GetSignAndIntegral;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreSign extends BaseActivity implements View.OnClickListener{
	ListAdapter adapter;
	MainHttp http=new MainHttp();
	int agentRealCoins=0;
	int continuedays=0;
	int pageid=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_sign);
		// This dialog stays up until the first goods page answers. The constructor's handlers
		// close it on success, parse error and failure.
		AppLoading.show(this);
		((TextView) findViewById(R.id.note)).setOnClickListener(this);
		((TextView) findViewById(R.id.rule)).setOnClickListener(this);
		GridView gridview=(GridView) findViewById(R.id.gridview);
		// A ColorDrawable of 0 is fully transparent, so pressing a cell shows no highlight.
		gridview.setSelector(new ColorDrawable(0));
		adapter=new ListAdapter();
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					Intent intent=new Intent(getApplicationContext(), ScoreDetail.class);
					intent.putExtra("agentRealCoins", agentRealCoins);
					// The tapped position indexes straight into the adapter's array, which holds
					// the items in display order.
					intent.putExtra("GoodsIdenid", adapter.ProductList.getJSONObject(position).getString("GoodsIdenid"));
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	protected void onResume() {
		// Runs on every resume, including the first one after onCreate, so the balance and sign
		// state refresh when ScoreDetail or ScoreChange return here.
		GetSignAndIntegral();
		super.onResume();
	}
	class ListAdapter extends BaseAdapter{
		public ListAdapter() {
			http.GetGoodsList(pageid, new ResponseHandler() {
				
				@Override
				public void onSuccess(String response) {
					try {
						JSONObject json=new JSONObject(response.toString());
						// A total of 0 or less leaves the grid empty and pageid at 1.
						if(json.getInt("total")>0){
							ProductList=json.getJSONArray("list");
							for(int i=0;i<ProductList.length();i++){
								count.add(null);
							}
							pageid++;
							adapter.notifyDataSetChanged();
						}
						// This closes the dialog opened in onCreate on a parsed success; failure and
						// parse errors close it as well.
						AppLoading.close();
					} catch (JSONException e) {
						e.printStackTrace();
						AppLoading.close();
					}
				}
				
				@Override
				public void onFailure(String response) {
					AppLoading.close();
				}
			});
		}
		public void upData(){
			http.GetGoodsList(pageid, new ResponseHandler() {
				
				@Override
				public void onSuccess(String response) {
					try {
						pageid=pageid+1;
						// Join the current array and the new page into one JSON array string
						StringBuffer buff=new StringBuffer();
						// Example of the splice: "[a,b]" has its closing bracket replaced by a
						// comma to give "[a,b,", and the new page "[c]" loses its opening bracket
						// to give "c]". Parsing the joined string yields [a,b,c].
						buff.append(ProductList.toString());
						buff.setCharAt(buff.length()-1, ',');
						buff.append(new JSONObject(response).getJSONArray("list").toString().substring(1));
						ProductList=new JSONArray(buff.toString());
						int num=count.size();
						int max=ProductList.length();
						// As in the history list, placeholders are added only while the merged
						// length stays within total, from the old row count up to the new length.
						if(max<=new JSONObject(response).getInt("total")){
							for(int i=num;i<max;i++){
								count.add(null);
							}
						}
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(String response) {
					
				}
			});
		}
		/**
		 * Only the size of this list is used, as the grid's row count.
		 */
		private ArrayList<String> count=new ArrayList<String>();
		/**
		 * Holds the goods in display order. Both getView and the item click index into it by
		 * position.
		 */
		private JSONArray ProductList=new JSONArray();
		@Override
		public int getCount() {
			return count.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_score, null);
				holder.GoodsName=(TextView) convertView.findViewById(R.id.GoodsName);
				holder.GoodsExchangeNum=(TextView) convertView.findViewById(R.id.GoodsExchangeNum);
				holder.GoodsSurplus=(TextView) convertView.findViewById(R.id.GoodsSurplus);
				holder.GoodsCoins=(TextView) convertView.findViewById(R.id.GoodsCoins);
				holder.GoodsImg=(ImageView) convertView.findViewById(R.id.GoodsImg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				JSONObject json=ProductList.getJSONObject(position);
				holder.GoodsName.setText(json.getString("GoodsName"));
				holder.GoodsExchangeNum.setText(json.getString("GoodsExchangeNum"));
				holder.GoodsSurplus.setText(json.getString("GoodsSurplus"));
				holder.GoodsCoins.setText(json.getString("GoodsCoins"));
				// The image loader is given the row's ImageView for each bind, so a recycled cell
				// is pointed at the new row's image.
				ImageLoader.getInstance().displayImage(json.getString("GoodsImg"), holder.GoodsImg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		class ViewHolder {
			TextView GoodsName,GoodsExchangeNum,GoodsSurplus,GoodsCoins;
			ImageView GoodsImg;
		}
	}
	public void GetSignAndIntegral(){
		http.GetSignAndIntegral(new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				// Gson maps the response onto GetSignAndIntegral. The balance and continuedays are
				// copied into fields that the item click and the header views read.
				GetSignAndIntegral model=new Gson().fromJson(response, new TypeToken<GetSignAndIntegral>() {}.getType());
				agentRealCoins=model.agentRealCoins;
				continuedays=model.continuedays;
				((TextView) findViewById(R.id.agentname)).setText(HttpBase.RealName);
				((TextView) findViewById(R.id.agentRealCoins)).setText(agentRealCoins+"");
				((TextView) findViewById(R.id.continuedays)).setText("您已连续签到"+continuedays+"天");
				// An isSignToday of 1 greys the button and changes its label without attaching a
				// listener, so it cannot send Sign. Any other value makes this activity its click
				// listener.
				if(model.isSignToday==1){
					((Button) findViewById(R.id.sign)).setBackgroundColor(getResources().getColor(R.color.hint));
					((Button) findViewById(R.id.sign)).setText("已签到");
				}else{
					((Button) findViewById(R.id.sign)).setOnClickListener(ScoreSign.this);
				}
			}
			
			@Override
			public void onFailure(String response) {
			}
		});
	}
	public void Sign(){
		// The dialog is closed first in both handlers, before the response is used.
		AppLoading.show(this);
		http.Sign(new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				AppLoading.close();
				BaseModel model=new Gson().fromJson(response, new TypeToken<BaseModel>() {}.getType());
				showText(model.acname);
				// The acname message is shown whatever acid is. Only an acid of 1 re-fetches the
				// balance and sign state, so the button, balance and streak text update.
				if(model.acid==1){
					GetSignAndIntegral();
				}
			}
			
			@Override
			public void onFailure(String response) {
				AppLoading.close();
			}
		});
	}
	@Override
	public void onClick(View view) {
		// Sign only reaches this switch after GetSignAndIntegral has attached the listener on a
		// day with isSignToday not equal to 1.
		switch (view.getId()) {
		case R.id.sign:
			Sign();
			break;
		case R.id.note:
			startActivity(new Intent(getApplicationContext(), ScoreNote.class));
			break;
		case R.id.rule:
			// Opens the rules page in WebviewActivity, passing its title and page address as
			// extras.
			Intent intent=new Intent(getApplicationContext(), WebviewActivity.class);
			intent.putExtra("title", "积分规则");
			intent.putExtra("InfoJump", "http://m.scoreapp.example/app-html/app_myint.html");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
