/*
 * Shows a paged list of customer records fetched with MainHttp.GetCustomerList and lets the user
 * expand a row or dial its mobile number. onCreate sets the title and back button, then getList
 * builds the adapter, whose constructor requests the first page. Scrolling to the last row while
 * idle calls upData to fetch and append the next page. The outer pageid and filter fields are
 * shared with the adapter, and pageid advances after each successful response. A row click toggles
 * that row's entry in isSelected, which getView reads to show or hide the row's details.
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

public class HallCustomerList2 extends Activity{
	ListAdapter adapter;
	MainHttp http=new MainHttp();
	/**
	 * Page number for the next request. It starts at 1, so the constructor asks for page 1 and the
	 * first upData asks for page 2.
	 */
	int pageid=1;
	/**
	 * These filter values are sent unchanged with every request, and nothing in this class
	 * modifies them.
	 */
	String needid="0";
	String areaid="0";
	String priceid="0";
	String mjid="0";
	int IsAuction=1;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_answer_list);
        
        ((TextView)findViewById(R.id.title)).setText("已抢客源");
        ((Button)findViewById(R.id.goButton)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				HallCustomerList2.this.finish();
			}
		});
        
        getList();
	}
	
	public void getList(){
		AppLoading.show(this);
		ListView listview=(ListView) findViewById(R.id.listview);
		// The constructor sends the first-page request, so each getList call starts a fresh list
		// from the current pageid.
		adapter=new ListAdapter();
		listview.setAdapter(adapter);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A page loads only when scrolling stops with the final row visible. For example,
				// with 10 rows the last visible position must be 9.
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&
						view.getLastVisiblePosition()==view.getCount()-1){
					adapter.upData();
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {}
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					//如果当前点击的是展开的，那么关闭它
					if(adapter.isSelected.get(position)){
						//隐藏信息
						adapter.isSelected.put(position, false);
						adapter.notifyDataSetChanged();
					}else{
						if(adapter.ProductList.getJSONObject(position).getInt("IsCanAuction")>0){
							adapter.isSelected.put(position, true);
							adapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Adapter state is kept in three parallel structures: ProductList holds the records, count
	 * sets the row count, and isSelected holds each row's expanded flag. They are filled together,
	 * index by index.
	 */
	class ListAdapter extends BaseAdapter{
		//计数器
		private ArrayList<String> count=new ArrayList<String>();
		private JSONArray ProductList=new JSONArray();
		/**
		 * Keyed by row position. getView reads it for every row, so each position below
		 * count.size() gets a false entry when the row is added.
		 */
		private HashMap<Integer,Boolean> isSelected=new HashMap<Integer, Boolean>();
		//是否正在加载下一页
		private boolean loading=false;
		public ListAdapter() {
			http.GetCustomerList(pageid, needid, areaid, priceid, mjid, IsAuction, new ResponseHandler() {
				
				@Override
				public void onSuccess(String Data) {
					try {
						JSONObject json=new JSONObject(Data.toString());
						int total=json.getInt("total");
						// A total of zero shows goLayout and adds no rows.
						if(total>0){
							((LinearLayout)findViewById(R.id.goLayout)).setVisibility(View.GONE);
							ProductList=json.getJSONArray("list");
							for (int i = 0; i < ProductList.length(); i++) {
								count.add(null);
								isSelected.put(i, false);
							}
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
				public void onFailure(String Msg) {
					AppLoading.close();
				}
			});
		}
		
		public void upData(){
			if(loading){
				return;
			}
			loading=true;
			http.GetCustomerList(pageid, needid, areaid, priceid, mjid, IsAuction, new ResponseHandler() {
				
				@Override
				public void onSuccess(String Data) {
					loading=false;
					try {
						// Advanced at the start of the success handler, before the new page is
						// parsed.
						pageid++;
						//下拉合并数据
						StringBuffer str = new StringBuffer();
						str.append(ProductList.toString());
						// Merges the arrays as text. For old text [a,b], the closing bracket
						// becomes a comma, giving [a,b,. The new list [c] is appended without its
						// opening bracket, giving [a,b,c].
						str.setCharAt(str.length()-1, ',');
						str.append(new JSONObject(Data).getJSONArray("list").toString().substring(1));
						ProductList = new JSONArray(str.toString());
						// New rows run from the old row count to the merged length. For example,
						// 10 old rows plus 10 new ones with a total of 25 gives 20, which is not
						// above 25, so indices 10 to 19 are added.
						int startPos=count.size();
						int length=ProductList.length();
						if(length<=new JSONObject(Data).getInt("total")){
							for (int i = startPos; i < length; i++) {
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
				public void onFailure(String Msg) {
					loading=false;
				}
			});
		}

		@Override
		public int getCount() {
			// Uses count rather than ProductList, so records appear only once their count and
			// isSelected entries exist.
			return count.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the record.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		class ViewHolder{
			TextView name;
		    TextView createdate;
		    TextView AreaName;
		    TextView HopePrice;
		    TextView Floor;
		    TextView Area;
		    TextView BrowseNum;
		    TextView AllBrowseNum;
		    Button Auction;
		    Button Dial;
		    TextView RealName;
		    TextView Mobile;
		    LinearLayout info;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates item_hall once per new view and caches its child views in the tag. Recycled
			// views reuse the holder instead of calling findViewById again.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_hall, null);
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
				holder=(ViewHolder) convertView.getTag();
			}
            //展开或收起详细信息
            if(isSelected.get(position)){
            	// Visibility is set in both branches because a recycled view keeps the previous
            	// row's state.
            	holder.info.setVisibility(View.VISIBLE);
            }else{
            	holder.info.setVisibility(View.GONE);
            }
            
            try {
            	//提取数据 填充到布局
            	final JSONObject data=ProductList.getJSONObject(position);
            	       	
            	holder.name.setText(data.getString("RealName"));
            	holder.createdate.setText(data.getString("createdate"));
            	holder.AreaName.setText(data.getString("AreaName")+"-"+data.getString("ShangQuanName"));
            	
 				// A hopetype of 1 gives the range the suffix 万, and any other value gives 元.
 				if(data.getInt("hopetype")==1){
 					holder.HopePrice.setText(data.getString("mintmj")+"-"+data.getString("maxmj")+"万");
 				}else{
 					holder.HopePrice.setText(data.getString("mintmj")+"-"+data.getString("maxmj")+"元");
 				}
 				// 户型
 				if (data.getInt("isfirstbuy")==0) {
 					// An isfirstbuy of 0 puts the first-purchase marker before the room and hall
 					// counts.
 					holder.Floor.setText("【首次购房】" + "   "
 							+ data.getString("fjNumber")
 							+ "室" + data.getString("ktNumber") + "厅");
 				} else {
 					holder.Floor.setText(data.getString("fjNumber")
 							+ "室" + data.getString("ktNumber") + "厅");
 				}
 				
	            holder.Area.setText(data.getString("mintmj") + "-"
	                    + data.getString("maxmj") + "平米");
	            holder.BrowseNum.setText(data.getString("BrowseNum"));
	            holder.AllBrowseNum.setText(data.getString("AllBrowseNum"));
	            holder.RealName.setText("业主："+data.getString("RealName"));
	            holder.Mobile.setText(data.getString("Mobile"));
	            // Every row gets the same claimed label and line color, whatever its data.
	            holder.Auction.setText("您已认领");
	            holder.Auction.setBackgroundColor(getResources().getColor(R.color.line));
	            // The listener captures this row's data and is reattached on each getView, so a
	            // recycled view dials the current row's number. ACTION_DIAL opens the dialer with
	            // the number filled in but does not place the call.
	            holder.Dial.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							startActivity(
									new Intent(Intent.ACTION_DIAL,
											Uri.parse("tel:"+data.getString("Mobile")))
									);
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
		
	}
}
