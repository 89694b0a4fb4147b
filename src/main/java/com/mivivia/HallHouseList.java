/*
 * Shows a paginated list of property listings with four drop-down filters, lets an agent claim a
 * listing or dial its owner, and links to two other screens. onCreate wires the buttons and filter
 * labels, then GetListPara fills the four filter adapters and the rules text while getList builds
 * a ListAdapter whose constructor fetches page one. Scrolling to the last row calls upData for the
 * next page. Choosing a filter or claiming a listing resets pageid to 1 and calls getList again.
 * The filter codes, pageid and chooseid are activity fields shared by all these callbacks.
 */
package com.mivivia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veldetix.agent.adapter.TextAdapter;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.AdapterData;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallHouseList extends Activity implements OnClickListener   {
	MainHttp http = new MainHttp();
	PopupWindow popupWindow;
	TextAdapter adapter1;
	TextAdapter adapter2;
	TextAdapter adapter3;
	TextAdapter adapter4;
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	ListAdapter adapter;
	/**
	 * Which filter label (1 to 4) opened the current popup, so clickListener knows which code and
	 * label to update.
	 */
	int chooseid;
	/**
	 * Next page number to request: it starts at 1, grows by one after each loaded page and is
	 * reset to 1 before every rebuild.
	 */
	int pageid = 1;
	/**
	 * Filter codes sent with every list request; "0" is the value used until the user picks an
	 * entry.
	 */
	String typeid = "0";
	String areaid = "0";
	String priceid = "0";
	String mjid = "0";
	/**
	 * Always sent as 0; nothing here changes it.
	 */
	int IsAuction = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hall_house_list);
		((Button)findViewById(R.id.type2)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The current screen is closed first, so HallCustomerList replaces it rather than
				// stacking on top; type3 below stacks HallHouseList2 without closing.
				finish();
				startActivity(new Intent(getApplicationContext(),HallCustomerList.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
		((Button)findViewById(R.id.type3)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),HallHouseList2.class));
				
			}
		});
		text1=(TextView)findViewById(R.id.text1);
		text2=(TextView)findViewById(R.id.text2);
		text3=(TextView)findViewById(R.id.text3);
		text4=(TextView)findViewById(R.id.text4);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);
		GetListPara();
		getList();
		
	}
	/**
	 * Sends two independent requests: one for the filter option lists and one for the rules text
	 * shown above the list.
	 */
	public void GetListPara(){
		http.GetHouseListPara(new ResponseHandler() {
			
			@Override  
			public void onSuccess(String response) {
				try {
					JSONObject obj=new JSONObject(response.toString());
					// Each section of the response holds its options under "ParaList". A
					// JSONException in any section stops the rest, leaving later adapters unset.
					adapter1=getAdapter(obj.getJSONObject("typelist").getJSONArray("ParaList"));
					adapter2=getAdapter(obj.getJSONObject("arealist").getJSONArray("ParaList"));
					adapter3=getAdapter(obj.getJSONObject("pricelist").getJSONArray("ParaList"));
					adapter4=getAdapter(obj.getJSONObject("mjlist").getJSONArray("ParaList"));
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(String arg0) { 
				
			}
		});
		
		http.GetConfigure(new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				try {
					// Both numbers come from the same response and are placed into the rules
					// sentence shown in R.id.configure.
					int AgentCanSeeHouse = new JSONObject(response).getInt("AgentCanSeeHouse");
					int HouseCanBrowseNum = new JSONObject(response).getInt("HouseCanBrowseNum");
					((TextView)findViewById(R.id.configure)).setText("每人每天可抢"+
							AgentCanSeeHouse+"套业主委托房源，每套房源只能被"+
							HouseCanBrowseNum+"名经纪人抢先查看联系方式。");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(String arg0) {
				
			}
		});
		
	}
	/**
	 * Turns each {ParaName, ParaID} entry into an unselected AdapterData with text = ParaName and
	 * code = ParaID. If any entry lacks either key, the whole list is dropped and null is
	 * returned.
	 */
	public TextAdapter getAdapter(JSONArray array){
		ArrayList<AdapterData> item = new ArrayList<AdapterData>();
		try {
			for (int i = 0; i < array.length(); i++) {
				String ParaName = array.getJSONObject(i).getString("ParaName");
				String ParaID = array.getJSONObject(i).getString("ParaID");
				item.add(new AdapterData(ParaName, ParaID, false));
			}
			return new TextAdapter(item, HallHouseList.this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	/**
	 * Builds a new full-screen popup for the given filter adapter each time and anchors it below
	 * R.id.line. Item taps go to clickListener, which relies on chooseid having been set
	 * beforehand.
	 */
	public void popWindow(TextAdapter adapter){
		LayoutInflater inflater = LayoutInflater.from(HallHouseList.this);
		View layout = inflater.inflate(R.layout.text_list, null);
		ListView listView = (ListView) layout.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		popupWindow = new PopupWindow(layout, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
		// Making the window focusable with a background set lets it take key input, so back or an
		// outside touch can dismiss it.
		popupWindow.setFocusable(true);
		ImageView view=(ImageView)findViewById(R.id.line);
		popupWindow.showAsDropDown(view);
	}
	
	/**
	 * Replaces the list's adapter with a fresh ListAdapter, discarding loaded rows and selections.
	 * The new adapter requests page pageid, so callers reset pageid to 1 first.
	 */
	public void getList(){
		AppLoading.show(HallHouseList.this);
		ListView listview=(ListView)findViewById(R.id.listview);
		adapter=new ListAdapter();
		listview.setAdapter(adapter);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// load the next page once scrolling stops at the last row
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// Position count minus 1 is the last row; upData starts no new request while
					// a previous page request is still pending.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						adapter.upData();
					}
				}
					
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// A tap toggles the row's details panel: an open panel always closes, but it
					// opens only for rows whose IsCanAuction is 1.
					if (adapter.isSelected.get(position)) {
						adapter.isSelected.put(position, false);
						adapter.notifyDataSetChanged();
					}else{
						if (adapter.ProductList.getJSONObject(position).getInt("IsCanAuction")==1) {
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
	 * Claims the listing identified by grcode; on success the list reloads from page 1 so the
	 * row's new status is shown. A failure changes nothing.
	 */
	public void AuctionHouse(int grcode){
		http.AuctionHouse(grcode, new ResponseHandler() {
			
			@Override
			public void onSuccess(String arg0) {
				pageid=1;
				getList();
			}
			
			@Override
			public void onFailure(String arg0) {
				
			}
		});
	}
	/**
	 * Holds the loaded listings as one JSONArray plus per-row selection flags and serves row views
	 * from them.
	 */
	class ListAdapter extends BaseAdapter{
		/**
		 * Only its size matters: it holds one null per row the list may show, and getCount returns
		 * that size.
		 */
		private ArrayList<String> count = new ArrayList<String>();
		private JSONArray ProductList = new JSONArray();
		/**
		 * Maps row position to whether its details panel is open; every row gets false when it is
		 * added.
		 */
		private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
		private boolean loading = false;
		public ListAdapter(){
			// The constructor fetches the current pageid page at once. If total is 0 the list
			// stays empty, but the loading overlay closes in both outcomes.
			http.GetHouseList(pageid, typeid, areaid, priceid, mjid,IsAuction, new ResponseHandler() {
				@Override
				public void onSuccess(String response) {
					try {
						JSONObject obj=new JSONObject(response.toString());
						int total = obj.getInt("total");
						if (total>0) {
							ProductList = obj.getJSONArray("list");
							for (int i = 0; i < ProductList.length(); i++) {
								count.add(null);
								isSelected.put(i, false);
							}
							pageid++;
							// Notifies through the activity's adapter field, which getList set to
							// this adapter before the response could arrive.
							adapter.notifyDataSetChanged();
						}
						AppLoading.close();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(String arg0) {
					AppLoading.close();
				}
			});
		}

		
		
		
		/**
		 * Appends the next page. The loading flag is cleared in both callbacks so a later scroll
		 * can retry after a failure.
		 */
		public void upData(){
			if (loading) {
				return;
			}
			loading = true;
			
			http.GetHouseList(pageid, typeid, areaid,priceid,mjid,IsAuction, new ResponseHandler() {
				
				@Override
				public void onSuccess(String response) {
					loading = false;
					try {
						pageid++;
						// append the new page to the existing array by splicing the JSON text
						StringBuffer sb = new StringBuffer();
						sb.append(ProductList.toString());
						// Replaces the closing bracket of the current array with a comma and
						// appends the new array without its opening bracket. For example, [{a}]
						// and [{b}] become [{a},{b}].
						sb.setCharAt(sb.length() - 1, ',');
						sb.append(new JSONObject(response).getJSONArray("list").toString().substring(1));
						ProductList = new JSONArray(sb.toString());
						int count_size = count.size();
						int ProductList_size = ProductList.length();
						// Rows are added only while the combined length is within total. For
						// example, with 10 rows, 10 more received and total 25, rows 10 to 19 are
						// added. If the combined length exceeded total, no rows would be added, so
						// getCount would stay at its old size.
						if (ProductList_size <= new JSONObject(response).getInt("total")) {
							for (int i = count_size; i < ProductList_size; i++) {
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
				public void onFailure(String arg0) {
					loading = false;
				}
			});
		}
		
		@Override
		public int getCount() {
			return count.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; row data is read directly from ProductList.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
			String name = "";
			String createdate="";
			String AreaName = "";
			String HopePrice="";
			String Floor="";
			String Area="";
			String BrowseNum="";
			String AllBrowseNum="";
			String RealName="";
			String Mobile = "";
			// Final so the click listeners below can capture this row's status and JSON object.
			final int IsCanAuction;
			final JSONObject data;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_hall, null);
				holder.name =  (TextView) convertView.findViewById(R.id.name);
				holder.createdate =  (TextView) convertView.findViewById(R.id.createdate);
				holder.AreaName =  (TextView) convertView.findViewById(R.id.AreaName);
				holder.HopePrice = (TextView) convertView.findViewById(R.id.HopePrice);
				holder.Floor =  (TextView) convertView.findViewById(R.id.Floor);
				holder.Area =  (TextView) convertView.findViewById(R.id.Area);
				holder.BrowseNum =  (TextView) convertView.findViewById(R.id.BrowseNum);
				holder.AllBrowseNum = (TextView) convertView.findViewById(R.id.AllBrowseNum);
				holder.Auction = (Button) convertView.findViewById(R.id.Auction);
				holder.Dial = (Button) convertView.findViewById(R.id.Dial);
				holder.RealName =  (TextView) convertView.findViewById(R.id.RealName);
				holder.Mobile =  (TextView) convertView.findViewById(R.id.Mobile);
				holder.info = (LinearLayout) convertView.findViewById(R.id.info);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Every position below getCount has an entry, because rows are always added together
			// with their isSelected flag.
			if (isSelected.get(position)) {
				holder.info.setVisibility(View.VISIBLE);
			}else {
				holder.info.setVisibility(View.GONE);
			}
			try {
				data = ProductList.getJSONObject(position);
				name = data.getString("BuildingName");
				createdate = data.getString("createdate");
				AreaName = data.getString("AreaName")+"-"+data.getString("ShangQuanName");
				HopePrice = data.getString("HopePrice")+"万";
				Floor =data.getString("NowFloor")+"/"+data.getString("TotalFloor")+"层   "+data.getString("RoomNum")+"室"+data.getString("HallNum")+"厅";
				Area =data.getString("Area")+"平米";
				BrowseNum = data.getString("BrowseNum");
				AllBrowseNum=data.getString("AllBrowseNum");
				RealName="业主："+data.getString("ContactMan");
				Mobile = data.getString("ContactTel");
				IsCanAuction = data.getInt("IsCanAuction");
				holder.name.setText(name);
				holder.createdate.setText(createdate);
				holder.AreaName.setText(AreaName);
				holder.HopePrice.setText(HopePrice);
				holder.Floor.setText(Floor);
				holder.Area.setText(Area);
				holder.BrowseNum.setText(BrowseNum);
				holder.AllBrowseNum.setText(AllBrowseNum);
				holder.RealName.setText(RealName);
				holder.Mobile.setText(Mobile);
				// Status 0 gives a red claimable button, status 1 the claimed label and any other
				// value the unavailable label. Both of the latter use the line colour.
				if (IsCanAuction==0) {
					holder.Auction.setText("立即抢拍");
					holder.Auction.setBackgroundColor(getResources().getColor(R.color.red));
				}else if (IsCanAuction==1) {
					holder.Auction.setText("您已认领");
					holder.Auction.setBackgroundColor(getResources().getColor(R.color.line));
				}else {
					holder.Auction.setText("不可抢拍");
					holder.Auction.setBackgroundColor(getResources().getColor(R.color.line));
				}
				
				// Listeners are reassigned on every bind because recycled views would otherwise
				// act on the row they last showed. A claim request is sent only when the status is
				// 0.
				holder.Auction.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							if (IsCanAuction==0) {
								AuctionHouse(data.getInt("grCode"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				holder.Dial.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// ACTION_DIAL opens the dialer with the owner's number filled in; it
							// does not place the call.
							Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+data.getString("ContactTel")));
							startActivity(i);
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
		
		
		class ViewHolder {
			TextView  name;
			TextView  createdate;
			TextView  AreaName;
			TextView HopePrice;
			TextView  Floor;
			TextView  Area;
			TextView  BrowseNum;
			TextView AllBrowseNum;
			Button Auction;
			Button Dial;
			TextView  RealName;
			TextView  Mobile;
			LinearLayout info;
	    }
	}
	@Override
	public void onClick(View v) {
		// Records which filter was tapped and opens the popup with its options. The adapters stay
		// unset until GetListPara's response arrives.
		switch (v.getId()) {
		case R.id.text1:
			chooseid=1;
			popWindow(adapter1);
			break;
		case R.id.text2:
			chooseid=2;
			popWindow(adapter2);
			break;
		case R.id.text3:
			chooseid=3;
			popWindow(adapter3);
			break;
		case R.id.text4:
			chooseid=4;
			popWindow(adapter4);
			break;

		default:
			break;
		}
	}
	/**
	 * Handles a pick in the filter popup: it closes the popup, stores the chosen code in the
	 * filter that chooseid points to, shows the option text on that label and reloads from page 1.
	 */
	private OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        	switch (chooseid) {
			case 1:
				popupWindow.dismiss();
				typeid=adapter1.getData().get(position).item_code;
				text1.setText(adapter1.getData().get(position).item_text);
				pageid=1;
				getList();
				break;
			case 2:
				popupWindow.dismiss();
				areaid=adapter2.getData().get(position).item_code;
				text2.setText(adapter2.getData().get(position).item_text);
				pageid=1;
				getList();
				break;
			case 3:
				popupWindow.dismiss();
				priceid=adapter3.getData().get(position).item_code;
				text3.setText(adapter3.getData().get(position).item_text);
				pageid=1;
				getList();
				break;
			case 4:
				popupWindow.dismiss();
				mjid=adapter4.getData().get(position).item_code;
				text4.setText(adapter4.getData().get(position).item_text);
				pageid=1;
				getList();
				break;
			default:
				break;
			}
        }
    };
        
}
