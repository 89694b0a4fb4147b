/*
 * Shows a paged, expandable list of houses the agent has already claimed, loaded from
 * MainHttp.GetHouseList with fixed filter values and the auction flag set. ListAdapter fires the
 * first page request as soon as it is built. Scrolling to the last row calls upData to fetch and
 * merge the next page. The activity fields pageid and the filters are shared by both requests, and
 * pageid advances after every successful response. Tapping a row toggles its contact panel through
 * the adapter's isSelected map. Only rows whose IsCanAuction value is positive can be opened.
 */
package com.mivivia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallHouseList2 extends Activity {
	ListAdapter adapter;
	MainHttp http=new MainHttp();
	/**
	 * Next page to request; starts at 1 and is incremented by both the first load and upData after
	 * each successful response.
	 */
	int pageid=1;
	/**
	 * Filter ids sent unchanged with every page request; nothing in this class changes them from
	 * "0".
	 */
	String typeid="0";
	String areaid="0";
	String priceid="0";
	String mjid="0";
	int IsAuction=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_answer_list);
		((TextView)findViewById(R.id.title)).setText("已抢房源");
		((Button)findViewById(R.id.goButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The list, its adapter and the first network request are all created here, so the list
		// starts loading as soon as the screen opens.
		getList();
	}
	
	/**
	 * Builds a fresh ListAdapter, whose constructor starts the page-1 request, and wires the
	 * scroll and tap listeners to that adapter.
	 */
	public void getList(){
		AppLoading.show(this);
		ListView listview=(ListView)findViewById(R.id.listview);
		adapter=new ListAdapter();
		listview.setAdapter(adapter);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// State 0 is SCROLL_STATE_IDLE. The next page is requested only once scrolling
				// stops with the final row visible, and upData's loading flag drops repeated
				// triggers.
				if(scrollState==0&&view.getLastVisiblePosition()==view.getCount()-1){
					adapter.upData();
				}
			}
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				try {
					// An open row always closes on tap. A closed row opens only when its JSON
					// entry has IsCanAuction above 0, so other rows never show the contact panel.
					if(adapter.isSelected.get(position)){
						adapter.isSelected.put(position, false);
						adapter.notifyDataSetChanged();
					}else if(adapter.ProductList.getJSONObject(position).getInt("IsCanAuction")>0){
						adapter.isSelected.put(position, true);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Backs the list with one JSONArray of house objects. The row count comes from the count list,
	 * not from ProductList, so rows appear only when count and isSelected are grown together.
	 */
	class ListAdapter extends BaseAdapter{
		/**
		 * Holds only null placeholders, and its size is the row count reported by getCount.
		 */
		private ArrayList<String> count=new ArrayList<String>();
		private JSONArray ProductList=new JSONArray();
		/**
		 * Position to expanded state. Every position below count.size() gets an entry in the same
		 * loop, so getView can unbox it without a null check.
		 */
		private HashMap<Integer, Boolean> isSelected=new HashMap<Integer, Boolean>();
		/**
		 * True while a next-page request is in flight; reset in both callbacks so a failure does
		 * not block later loads.
		 */
		private boolean loading=false;
		public ListAdapter(){
			// The first request runs inside the constructor, and the response replaces ProductList
			// outright.
			http.GetHouseList(pageid, typeid, areaid, priceid, mjid, IsAuction, new ResponseHandler() {
				@Override
				public void onSuccess(String Message) {
					try {
						JSONObject object=new JSONObject(Message.toString());
						// A total of 0 shows the goLayout empty view and leaves the list empty;
						// otherwise that view is hidden and the rows are added.
						if(object.getInt("total")>0){
							((LinearLayout)findViewById(R.id.goLayout)).setVisibility(View.GONE);
							ProductList =object.getJSONArray("list");
							for(int i=0;i<ProductList.length();i++){
								count.add(null);
								isSelected.put(i, false);
							}
							// Advanced only when data arrived, so a failed or empty first load
							// retries page 1 on the next request.
							pageid++;
							adapter.notifyDataSetChanged();
						}else{
							((LinearLayout)findViewById(R.id.goLayout)).setVisibility(View.VISIBLE);
						}
						AppLoading.close();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(String error){
					AppLoading.close();
				}
			});
		}
		
		/**
		 * Appends the next page to ProductList. It is a no-op while a previous call is still
		 * waiting for its response.
		 */
		public void upData(){
			if(loading) return;
			loading=true;
			http.GetHouseList(pageid, typeid, areaid, priceid, mjid, IsAuction, new ResponseHandler() {
				@Override
				public void onSuccess(String Message) {
					loading=false;
					try {
						pageid++;
						// Merges the arrays as text: the closing bracket of the current array
						// becomes a comma and the new array is appended without its opening
						// bracket. For example, [a,b] and [c] become [a,b,c].
						StringBuffer data=new StringBuffer();
						data.append(ProductList.toString());
						data.setCharAt(data.length()-1, ',');
						data.append(new JSONObject(Message).getJSONArray("list").toString().substring(1));
						ProductList =new JSONArray(data.toString());
						// New rows run from the old row count to the merged length. With total 25
						// and pages of 10, the second page gives start 10 and end 20, so rows 10
						// to 19 are added.
						int start=count.size();
						int end=ProductList.length();
						if(end<=new JSONObject(Message).getInt("total")){
							for(int i=start;i<end;i++){
								count.add(null);
								isSelected.put(i, false);
							}
						}
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(String error){
					loading=false;
				}
			});
		}
		
		@Override
		public int getCount() {
			return count.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates item_hall only when there is no recycled view. Recycled rows reuse the
			// ViewHolder stored in the tag, so every field below must be set again for each
			// position.
			if(convertView==null){
				holder = new ViewHolder();
				convertView= LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_hall, null);
				holder.name=(TextView)convertView.findViewById(R.id.name);
				holder.createdate=(TextView)convertView.findViewById(R.id.createdate);
				holder.AreaName=(TextView)convertView.findViewById(R.id.AreaName);
				holder.HopePrice=(TextView)convertView.findViewById(R.id.HopePrice);
				holder.Floor=(TextView)convertView.findViewById(R.id.Floor);
				holder.Area=(TextView)convertView.findViewById(R.id.Area);
				holder.BrowseNum=(TextView)convertView.findViewById(R.id.BrowseNum);
				holder.AllBrowseNum=(TextView)convertView.findViewById(R.id.AllBrowseNum);
				holder.Auction=(Button)convertView.findViewById(R.id.Auction);
				holder.Dial=(Button)convertView.findViewById(R.id.Dial);
				holder.RealName=(TextView)convertView.findViewById(R.id.RealName);
				holder.Mobile=(TextView)convertView.findViewById(R.id.Mobile);
				holder.info=(LinearLayout)convertView.findViewById(R.id.info);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			// Visibility is set in both branches because a recycled view may still carry the
			// previous row's state.
			if(isSelected.get(position)){
				holder.info.setVisibility(View.VISIBLE);
			}else{
				holder.info.setVisibility(View.GONE);
			}
			try {
				final JSONObject data=ProductList.getJSONObject(position);
				holder.name.setText(data.getString("BuildingName"));
				holder.createdate.setText(data.getString("createdate"));
				holder.AreaName.setText(data.getString("AreaName")+"-"+data.getString("ShangQuanName"));
				// Values are shown as the server sends them, with unit suffixes appended. The
				// floor line reads like 5/18层   3室2厅, built from NowFloor, TotalFloor, RoomNum and
				// HallNum.
				holder.HopePrice.setText(data.getString("HopePrice")+"万");
				holder.Floor.setText(data.getString("NowFloor")+"/"+data.getString("TotalFloor")+"层"+"   "+
						data.getString("RoomNum")+"室"+data.getString("HallNum")+"厅");
				holder.Area.setText(data.getString("Area")+"平米");
				holder.BrowseNum.setText(data.getString("BrowseNum"));
				holder.AllBrowseNum.setText(data.getString("AllBrowseNum"));
				holder.RealName.setText("业主："+data.getString("ContactMan"));
				holder.Mobile.setText(data.getString("ContactTel"));
				// Every row on this screen gets the same claimed label and line-coloured
				// background, whatever its data.
				holder.Auction.setText("您已认领");
				holder.Auction.setBackgroundColor(getResources().getColor(R.color.line));
				// A new listener is attached on every bind, and it captures this position's JSON
				// object, so a recycled Dial button always dials the row it currently shows.
				holder.Dial.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							// ACTION_DIAL only opens the dialer with the number filled in; it does
							// not place the call.
							startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+data.getString("ContactTel"))));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		
		/**
		 * Caches the row's child views so findViewById runs once per inflated view.
		 */
		class ViewHolder{
			TextView name,createdate,AreaName,HopePrice,Floor,Area,BrowseNum,AllBrowseNum,RealName,Mobile;
			Button Auction,Dial;
			LinearLayout info;
		}
	}
}
