/*
 * Shows a paged list of customer purchase requests fetched from the server. The list is filtered
 * by four categories chosen from drop-down popups, and the agent can claim a request or dial its
 * phone number. onCreate wires the buttons, loads the four filter option lists and a configuration
 * line, then calls getList, which installs a fresh ListAdapter. The adapter's constructor fetches
 * page pageid, and upData appends the next page when scrolling stops at the bottom. pageid and the
 * four filter ids are activity fields shared by every request, so a filter change resets pageid to
 * 1 before a new getList.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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

/**
 * The activity is itself the click listener for the four filter labels; onClick dispatches on the
 * view id.
 */
public class HallCustomerList extends Activity implements OnClickListener{
	/**
	 * One client instance serves every request made by this screen.
	 */
	MainHttp http = new MainHttp();
	/**
	 * Each getList replaces this field; the ListAdapter callbacks call notifyDataSetChanged
	 * through it rather than through their own instance.
	 */
	ListAdapter adapter;
	//分页索引
	int pageid = 1;
	/**
	 * Filter ids sent with every list request; each starts as "0" and is replaced by the item_code
	 * of the row picked in its popup.
	 */
	String needid = "0";
	String areaid = "0";
	String priceid = "0";
	String mjid = "0";
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	/**
	 * Option adapters built from the server's filter lists; they stay null until GetListPara's
	 * response arrives, and popWindow receives whatever they hold at click time.
	 */
	TextAdapter adapter1;
	TextAdapter adapter2;
	TextAdapter adapter3;
	TextAdapter adapter4;
	/**
	 * Sent as the IsAuction parameter of every list request; no code here changes it from 0.
	 */
	int IsAuction = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hall_customer_list);
		((Button)this.findViewById(R.id.type1)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing before starting HallHouseList swaps the screens instead of stacking
				// them, and the fade animations cover the swap.
				finish();
				startActivity(new Intent(getApplicationContext(),HallHouseList.class));
				overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			}
		});
		((Button)this.findViewById(R.id.type3)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// HallCustomerList2 opens on top of this screen, which stays in the back stack.
				startActivity(new Intent(getApplicationContext(),HallCustomerList2.class));
			}
		});
		
		text1 = (TextView)this.findViewById(R.id.text1);
		text2 = (TextView)this.findViewById(R.id.text2);
		text3 = (TextView)this.findViewById(R.id.text3);
		text4 = (TextView)this.findViewById(R.id.text4);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);
		// The filter options and the list are requested independently, so the first list load uses
		// all four filter ids at "0".
		GetListPara();
		getList();
	}
	
	/**筛选**/
	public void GetListPara(){
		http.GetCustomerListPara(new ResponseHandler() {
			
			@Override
			public void onSuccess(String msg) {
				try {
					JSONObject json = new JSONObject(msg.toString());
					// Each section must hold a ParaList array; a missing key throws, leaving
					// adapters assigned before it set and later ones null.
					adapter1 = getAdapter(json.getJSONObject("needlist").getJSONArray("ParaList"));
					adapter2 = getAdapter(json.getJSONObject("arealist").getJSONArray("ParaList"));
					adapter3 = getAdapter(json.getJSONObject("pricelist").getJSONArray("ParaList"));
					adapter4 = getAdapter(json.getJSONObject("mjlist").getJSONArray("ParaList"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(String msg) {
			}
		});
		
		http.GetConfigure(new ResponseHandler() {
			
			@Override
			public void onSuccess(String msg) {
				try {
					// Both counts come from the same top-level object and are inserted into the
					// sentence shown in the configure label.
					int AgentCanSeeEsfClientNum = new JSONObject(msg).getInt("AgentCanSeeEsfClientNum");
					int EsfClientNum = new JSONObject(msg).getInt("EsfClientNum");
					((TextView)findViewById(R.id.configure)).setText("每人每天可抢"+AgentCanSeeEsfClientNum+"位求购信息，每个求购客户可被"+EsfClientNum+"名经纪人抢先查看联系方式。");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(String msg) {
			}
		});
	}
	
	/**
	 * Turns each element's ParaName and ParaID into an unselected AdapterData in server order, so
	 * a popup row position indexes the same entry in getData(). Returns null if any element lacks
	 * either key, dropping the rows already read.
	 */
	public TextAdapter getAdapter(JSONArray Para){
		try {
			ArrayList<AdapterData> arr = new ArrayList<AdapterData>();
			for (int i = 0; i < Para.length(); i++) {
				String ParaName = Para.getJSONObject(i).getString("ParaName");
				String ParaID = Para.getJSONObject(i).getString("ParaID");
				arr.add(new AdapterData(ParaName,ParaID,false));
			}
			return new TextAdapter(arr,this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//PopupWindow对象
	int chooseid;
    /**
     * Holds the popup most recently shown; the item listener dismisses it through this field.
     */
    PopupWindow popupWindow;
    // 自定义弹出窗口
    public void popWindow(TextAdapter adapter) {
        // 获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(HallCustomerList.this);
        // 这里指定布局给view
        View view = inflater.inflate(R.layout.text_list, null);
        ListView listView = (ListView)view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // Every popup shares one item listener, which relies on chooseid to tell which filter the
        // clicked position belongs to.
        listView.setOnItemClickListener(clickListener);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, false);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
        // 设置可以获取焦点
        popupWindow.setFocusable(true);
        // 显示窗口
        popupWindow.showAsDropDown((ImageView)findViewById(R.id.line));
    }
   
    /**
     * For chooseid 1 to 4, copies the clicked row's item_code into the matching filter id and its
     * item_text into the label, then reloads from page 1. For example, picking row 2 in the area
     * popup sets areaid to that row's code. Any other chooseid does nothing, not even dismiss the
     * popup.
     */
    private OnItemClickListener clickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			switch (chooseid) {
			case 1:
				popupWindow.dismiss();
				needid = adapter1.getData().get(position).item_code;
				text1.setText(adapter1.getData().get(position).item_text);
				pageid = 1;
				getList();
				break;
			case 2:
				popupWindow.dismiss();
				areaid = adapter2.getData().get(position).item_code;
				text2.setText(adapter2.getData().get(position).item_text);
				pageid = 1;
				getList();
				break;
			case 3:
				popupWindow.dismiss();
				priceid = adapter3.getData().get(position).item_code;
				text3.setText(adapter3.getData().get(position).item_text);
				pageid = 1;
				getList();
				break;
			case 4:
				popupWindow.dismiss();
				mjid = adapter4.getData().get(position).item_code;
				text4.setText(adapter4.getData().get(position).item_text);
				pageid = 1;
				getList();
				break;
			}
		}
	};
	
	/**求购信息**/
	public void getList(){
		// The indicator is closed by the callbacks started in the ListAdapter constructor.
		AppLoading.show(this);
		ListView listview = (ListView)this.findViewById(R.id.listview);
		// A new adapter drops all loaded pages and expanded rows; its constructor immediately
		// requests pageid with the current filters.
		adapter = new ListAdapter();
		listview.setAdapter(adapter);
		
		listview.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE){
					// The next page is requested only when scrolling stops with the last row in
					// view; a stop while an earlier request is still pending starts no new one.
					if (view.getLastVisiblePosition() == view.getCount()-1){
						adapter.upData();
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		// Toggles a row's detail section: an expanded row always collapses, while a collapsed row
		// expands only when its IsCanAuction is 1.
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					//弹出详细信息（选中）
				try {
					if (adapter.isSelected.get(position)){
						adapter.isSelected.put(position, false);
						adapter.notifyDataSetChanged();
					}else{
						if (adapter.ProductList.getJSONObject(position).getInt("IsCanAuction") == 1){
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
     * count only supplies the row count and holds nulls; ProductList entries and isSelected keys
     * share the same row index.
     */
    class ListAdapter extends BaseAdapter {
    	private ArrayList<String> count = new ArrayList<String>();
		private JSONArray ProductList = new JSONArray();
		//记录是否点击详情，true详情，false简约
		private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
		/**
		 * Set while a next-page request is in flight so upData starts at most one at a time.
		 */
		private boolean loading = false;
    	public ListAdapter(){
    		http.GetCustomerList(pageid,needid,areaid,priceid,mjid,IsAuction,new ResponseHandler() {
				@Override
				public void onSuccess(String msg) {
					try {
						JSONObject json = new JSONObject(msg.toString());
						// When total is 0 or less the list stays empty and pageid does not
						// advance, but the loading indicator is still closed.
						if (json.getInt("total") > 0){
							ProductList = json.getJSONArray("list");
							for (int i = 0; i < ProductList.length(); i++) {
								count.add(null);
								isSelected.put(i, false);
							}
							// After the first page, pageid points at the page upData will request
							// next.
							pageid++;
							adapter.notifyDataSetChanged();
						}
						AppLoading.close();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(String msg) {
					AppLoading.close();
				}
			});
    	}
        /**
         * Joins pages as text: the current array's closing bracket becomes a comma and the new
         * array is appended without its opening bracket. For example, [a,b] and [c] give "[a,b,"
         * plus "c]", which parses as [a,b,c].
         */
        public void upData(){
        	if (loading) return;
        	loading = true;
        	http.GetCustomerList(pageid,needid,areaid,priceid,mjid,IsAuction,new ResponseHandler() {
				@Override
				public void onSuccess(String msg) {
					// Cleared first, on both outcomes, so the next scroll stop can request again.
					loading = false;
					try {
						// pageid advances before the response is parsed, whatever the page holds.
						pageid ++;
						StringBuffer str = new StringBuffer();
						str.append(ProductList.toString());
						str.setCharAt(str.length() - 1, ',');
						JSONArray ss = new JSONObject(msg).getJSONArray("list");
						str.append(ss.toString().substring(1));
						ProductList = new JSONArray(str.toString());
						// New rows take indices from the old row count up to the merged length;
						// with 10 rows loaded and 10 received, indices 10 to 19 are added. They
						// are counted only while the merged length does not exceed the server's
						// total.
						int startid = count.size();
						int endid = ProductList.length();
						if (endid <= new JSONObject(msg).getInt("total")){
							for (int i = startid; i < endid; i++) {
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
				public void onFailure(String msg) {
					loading = false;
				}
			});
        }
        @Override
        public int getCount() {
        	// The row count comes from count rather than ProductList, so rows merged into
        	// ProductList without a count entry are not displayed.
        	return count.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Position stands in for the item; row data is read from ProductList in getView.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            final ViewHolder holder; 
            // Recycled rows reuse the holder cached in the view's tag, skipping the lookups.
            if (view == null) {   
            	holder = new ViewHolder();
            	view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_hall, null);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.createdate = (TextView) view.findViewById(R.id.createdate);
                holder.AreaName = (TextView) view.findViewById(R.id.AreaName);
                holder.HopePrice = (TextView) view.findViewById(R.id.HopePrice);
                holder.Floor = (TextView) view.findViewById(R.id.Floor);
                holder.Area = (TextView) view.findViewById(R.id.Area);
                holder.BrowseNum = (TextView) view.findViewById(R.id.BrowseNum);
                holder.AllBrowseNum = (TextView) view.findViewById(R.id.AllBrowseNum);
                holder.Auction = (Button) view.findViewById(R.id.Auction);
                holder.Dial = (Button) view.findViewById(R.id.Dial);
                holder.RealName = (TextView)view.findViewById(R.id.RealName);
                holder.Mobile = (TextView)view.findViewById(R.id.Mobile);
                holder.info = (LinearLayout)view.findViewById(R.id.info);
                view.setTag(holder); 
            }else{
            	holder = (ViewHolder) view.getTag();
            }
            // Visibility is set on every bind because a recycled view keeps the state of the row
            // it last showed.
            if (isSelected.get(position)) {
				holder.info.setVisibility(View.VISIBLE);
			} else {
				holder.info.setVisibility(View.GONE);
			}
            try {
            	final JSONObject data =  ProductList.getJSONObject(position);
                holder.name.setText(data.getString("RealName"));
                holder.createdate.setText(data.getString("createdate"));
                holder.AreaName.setText(data.getString("AreaName")+"-"+data.getString("ShangQuanName"));
                // hopetype 1 selects one currency suffix and any other value the other; both print
                // the mintmj to maxmj range.
                if (data.getInt("hopetype") == 1){
                	holder.HopePrice.setText(data.getString("mintmj")+"-"+data.getString("maxmj")+"万");	
                }else{
                	holder.HopePrice.setText(data.getString("mintmj")+"-"+data.getString("maxmj")+"元");		
                }
                // isfirstbuy 0 marks a first home purchase, which prefixes the room count.
                if (data.getInt("isfirstbuy") == 0){
                	//0为首次购房
                	holder.Floor.setText("【首次购房】   "+data.getString("fjNumber")+"室"+data.getString("ktNumber")+"厅");		
                }else{
                	holder.Floor.setText(data.getString("fjNumber")+"室"+data.getString("ktNumber")+"厅");		
                }	
                holder.Area.setText(data.getString("mintmj")+"-"+data.getString("maxmj")+"平米");
                holder.BrowseNum.setText(data.getString("BrowseNum"));
                holder.AllBrowseNum.setText(data.getString("AllBrowseNum"));
                holder.RealName.setText("业主："+data.getString("RealName"));
                holder.Mobile.setText(data.getString("Mobile"));
                // IsCanAuction 0 shows the red claim label, 1 the already-claimed label and any
                // other value the unavailable label; only 0 lets the button send a claim.
                final int IsCanAuction = data.getInt("IsCanAuction");
                if (IsCanAuction == 0){
                	holder.Auction.setText("立即抢拍");
                	holder.Auction.setBackgroundColor(getResources().getColor(R.color.red));
                }else if(IsCanAuction == 1){
                	holder.Auction.setText("您已认领");
                	holder.Auction.setBackgroundColor(getResources().getColor(R.color.line));
                }else{
                	holder.Auction.setText("不可抢拍");
                	holder.Auction.setBackgroundColor(getResources().getColor(R.color.line));
                }
                
                // Listeners are reassigned on every bind so a recycled button acts on the current
                // row's data.
                holder.Auction.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
		                try {
		                	if (IsCanAuction == 0){
		                		AuctionCustomer(data.getInt("UsersHopeInfoID"),data.getString("Mobile"));	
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
							// The DIAL action opens the dialer with the number filled in, without
							// placing the call.
							startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:"+data.getString("Mobile"))));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }
       
        /**
         * Caches the row's child views so getView looks them up once per inflated row.
         */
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
    }
	
	/**
	 * Sends a claim for the request; on success the list reloads from page 1 so the row shows its
	 * new claim state, and on failure nothing changes.
	 */
	public void AuctionCustomer(int UsersHopeInfoID, String Mobile) {
		http.AuctionCustomer(UsersHopeInfoID, Mobile, new ResponseHandler() {
			@Override
			public void onSuccess(String msg) {
				pageid = 1;
				getList();
			}
			@Override
			public void onFailure(String msg) {
			}
		});
	}
    
    @Override
	public void onClick(View v) {
    	// Records which filter is open in chooseid before showing its popup, since the shared item
    	// listener reads it to route the selection.
    	switch (v.getId()) {
		case R.id.text1:
			chooseid = 1;
			popWindow(adapter1);
			break;
		case R.id.text2:
			chooseid = 2;
			popWindow(adapter2);
			break;
		case R.id.text3:
			chooseid = 3;
			popWindow(adapter3);
			break;
		case R.id.text4:
			chooseid = 4;
			popWindow(adapter4);
			break;
		}
	}
}
