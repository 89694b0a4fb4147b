/*
 * Shows the exchange history as a paged list. The adapter's constructor requests page 1, and the
 * scroll listener asks for further pages through upData. Fetched items are kept in one JSONArray,
 * while the count list holds one null placeholder per row the list shows, and getCount follows
 * count, not the array. The loading flag starts true, so no later page is requested until the
 * first response, success or failure, clears it. After that at most one page request is pending at
 * a time, and pageid names the next page to request.
 */
package com.mivivia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreNote extends BaseActivity{
	ListAdapter adapter;
	int pageid=1;
	MainHttp http=new MainHttp();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		((TextView) findViewById(R.id.title)).setText("兑换记录");
		ListView listview=(ListView) findViewById(R.id.listview);
		adapter=new ListAdapter();
		listview.setAdapter(adapter);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Load the next page once scrolling stops at the last item
				if (scrollState == 0
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					adapter.upData();
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
	}
	class ListAdapter extends BaseAdapter{
		public ListAdapter() {
			// The first page is requested as soon as the adapter is built. The handler calls
			// notifyDataSetChanged on the activity's adapter field, which onCreate assigns right
			// after this constructor returns.
			http.GetExchangeHistory(pageid, new ResponseHandler() {
				
				@Override
				public void onSuccess(String response) {
					// Clearing loading here, on success or failure, is what first lets upData send
					// a request.
					loading=false;
					try {
						// The first page replaces the empty array and gets one placeholder per
						// item, with no check against total.
						ProductList=new JSONObject(response.toString()).getJSONArray("list");
						for(int i=0;i<ProductList.length();i++){
							count.add(null);
						}
						pageid++;
						adapter.notifyDataSetChanged();
						AppLoading.close();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(String response) {
					loading=false;
				}
			});
		}
		public void upData(){
			// A stop at the last row while a page is still pending asks for nothing.
			if(loading){
				return;
			}
			loading=true;
			// Later pages come from the same history call as the first page, read from its
			// "list" field.
			http.GetExchangeHistory(pageid, new ResponseHandler() {
				
				@Override
				public void onSuccess(String response) {
					loading=false;
					try {
						// pageid is advanced before parsing, so a response that fails to parse
						// still moves the next request on by one page.
						pageid=pageid+1;
						// Appends the new page's items to the current array. For example, [a,b]
						// and [c] become [a,b,c].
						JSONArray page=new JSONObject(response).getJSONArray("list");
						for(int i=0;i<page.length();i++){
							ProductList.put(page.get(i));
						}
						// Placeholders are added from the current row count up to the merged
						// length. With 10 rows and 5 new items, rows 10 to 14 get placeholders,
						// giving 15.
						int num=count.size();
						int max=ProductList.length();
						// Rows are added only while the merged length is at most total; beyond
						// that ProductList grows but the list does not show the extra rows.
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
					loading=false;
				}
			});
		}
		private boolean loading=true;
		/**
		 * Only the size of this list is used, as the row count; its null entries are never read.
		 */
		private ArrayList<String> count=new ArrayList<String>();
		/**
		 * Holds every fetched item in order. getView reads row n from index n, so this array must
		 * hold at least as many items as count.
		 */
		private JSONArray ProductList=new JSONArray();
		@Override
		public int getCount() {
			return count.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the JSON item.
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
				// Inflating with a null parent means the layout parameters on item_note's root
				// view are not applied.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_note, null);
				holder.ActionName=(TextView) convertView.findViewById(R.id.ActionName);
				holder.ActionTime=(TextView) convertView.findViewById(R.id.ActionTime);
				holder.SurplusCoins=(TextView) convertView.findViewById(R.id.SurplusCoins);
				holder.CoinsChange=(TextView) convertView.findViewById(R.id.CoinsChange);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// Fields are read with getString, so a numeric value in the JSON shows as its text
				// form.
				JSONObject json=ProductList.getJSONObject(position);
				holder.ActionName.setText(json.getString("ActionName"));
				holder.ActionTime.setText(json.getString("ActionTime"));
				holder.SurplusCoins.setText(json.getString("SurplusCoins"));
				holder.CoinsChange.setText(json.getString("CoinsChange"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		class ViewHolder {
			TextView ActionName,ActionTime,SurplusCoins,CoinsChange;
		}
	}
}
