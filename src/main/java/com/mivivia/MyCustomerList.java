/*
 * Shows a paged list of customers that can be filtered by follow-up state, searched, and extended
 * by adding a customer. onCreate wires the buttons, requests the state options and then calls
 * getList, which installs a fresh ListAdapter whose constructor fetches page pageid for the
 * current strQuery and State. Reaching the last row while scrolling is idle asks that adapter for
 * the next page through upData. Picking a state in the popup, or returning from the search or
 * new-customer screens, resets pageid to 1 and calls getList again, and responses meant for a
 * replaced adapter are dropped by comparing it with the adapter field. Each row shows a name, a
 * mobile number with a dial button, and a nested list of log entries drawn by ListAdapter2.
 */
package com.mivivia;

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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldetix.agent.adapter.TextAdapter;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.AdapterData;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCustomerList  extends BaseActivity implements View.OnClickListener {
    /**
     * The adapter currently on screen; getList replaces it, and request callbacks compare
     * themselves against it to ignore responses for an older adapter.
     */
    ListAdapter adapter;
    /**
     * Holds the state options built by GetCustomerStateList; it stays null until that request
     * succeeds.
     */
    TextAdapter areaAdapter;
    PopupWindow popupWindow;//弹出架构窗口变量
    MainHttp http=new MainHttp();
    /**
     * Query text sent with every page request; it starts empty and is replaced by the search
     * screen's result.
     */
    String strQuery="";
    /**
     * State filter sent with every page request; it starts at 0 and is set from the chosen popup
     * entry.
     */
    int State=0;
    /**
     * Next page number to request; it starts at 1, rises by one after each page response, and is
     * reset to 1 before every getList rebuild.
     */
    int pageid=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_customer_list);
        
        Button btn_search=(Button)findViewById(R.id.search);
        btn_search.setOnClickListener(this);  
        RelativeLayout btn_addNew=(RelativeLayout)findViewById(R.id.addNew);
        btn_addNew.setOnClickListener(this);
        Button btn_go=(Button)findViewById(R.id.goButton);
        btn_go.setOnClickListener(this);
        
        GetCustomerStateList();
        
        getList();
        
	}
	
    
	/**
	 * 跟进状态
	 */
	public void GetCustomerStateList(){

        // Builds the popup's options from the response's "list" array, wrapping each entry's
        // StateName and StateID in an AdapterData.
        http.GetCustomerStateList(new ResponseHandler() {
        	
    		public void onSuccess(String rs) {
    			try {    			 			  			
		            JSONObject jsonObj = new JSONObject(rs);
		            
		            JSONArray jsonArrHouse=jsonObj.getJSONArray("list");
		            
		        	ArrayList<AdapterData> dataList=new ArrayList<AdapterData>();
		        	for(int i=0; i < jsonArrHouse.length(); i++) {
		        		String StateName=jsonArrHouse.getJSONObject(i).getString("StateName");
		        		String StateID=jsonArrHouse.getJSONObject(i).getString("StateID");
		        		dataList.add(new AdapterData(StateName, StateID, false)); 		
		        	}
				
		        	areaAdapter=new TextAdapter(dataList, getApplicationContext()); 	
		        	// The type button gets its click listener only here, after the options exist,
		        	// so popWindow cannot run with a null areaAdapter; if the request fails or
		        	// parsing throws first, the button has no listener.
		        	Button btn_state=(Button)findViewById(R.id.type);
		        	btn_state.setOnClickListener(MyCustomerList.this);
		        	
    			} catch (JSONException e) { 
    				e.printStackTrace();
    			}
    		}
			public void onFailure(String ret) { 
				  
			}
    	});		
	}	
    
    /**
     * 状态选择点击监听
     */
	private AdapterView.OnItemClickListener clickListener=new AdapterView.OnItemClickListener() {
		 // Reads the chosen option at pos from the popup adapter and parses its item_code as the
		 // new State, then reloads from the first page.
		 public void onItemClick(AdapterView<?> arg0, View v, final int pos,
                 long id) {

			 popupWindow.dismiss();
			 State=Integer.parseInt(areaAdapter.getData().get(pos).item_code);
			 pageid=1;
			 getList();
		 }
	 };
    
    /**
     * Builds a new full-size popup listing the state options on each call and anchors it below the
     * top bar; the field keeps the latest one so the item listener can dismiss it.
     */
    public void popWindow(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.text_list,null); 
        
        ListView listView=(ListView)contentView.findViewById(R.id.listView);
        listView.setAdapter(areaAdapter);  
        listView.setOnItemClickListener(clickListener);
        
        popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
        // Focusable lets the popup take touches and the back key while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown((RelativeLayout)findViewById(R.id.top));
    }	    
    /**
     * 客户列表
     */
    public void getList(){
		//启动缓冲标志
		AppLoading.show(this);
    	
    	// Each call discards the old adapter and sets a new one whose constructor already starts
    	// the first-page request; the listeners set below replace those from earlier calls.
    	ListView listview=(ListView)findViewById(R.id.listview);
    	adapter=new ListAdapter();
    	listview.setAdapter(adapter);

       listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                    // Loads more only when scrolling comes to rest with the last row visible, e.g.
                    // with 20 rows the last visible position 19 equals 20 minus 1, so upData runs.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                                    && view.getLastVisiblePosition() == view.getCount() - 1) {

                            adapter.upData();

                    }

            }



            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    

            }

    });

       
       listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

           public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        	   try {
	        	    Intent intent = new Intent(getApplicationContext(), MyCustomerDetail.class);
	        	    // position indexes adapter.list directly because each displayed row has a
	        	    // matching entry in list.
	        	    intent.putExtra("CustomerName", adapter.list.getJSONObject(position).getString("CustomerName"));
	        	    intent.putExtra("Mobile", adapter.list.getJSONObject(position).getString("Mobile"));
	        	    startActivity(intent);
        	   } catch (JSONException e) { 
       				e.printStackTrace();
               }
           }

       }); 
    	

    }
	/**
	 * count holds one null placeholder per row that may be shown, and getCount uses its size
	 * rather than list's; loading is true while a request is in flight.
	 */
	class ListAdapter extends BaseAdapter {
		private ArrayList<String> count = new ArrayList<String>();
		private JSONArray list = new JSONArray();
		private boolean loading;

		public ListAdapter() {
			loading = true;

            http.GetMyCustomer(strQuery,State, pageid, new ResponseHandler() {

                public void onSuccess(String rs) {
                    loading = false;
                    // A response for an adapter that getList has since replaced returns here,
                    // leaving the current adapter's rows untouched.
                    if (adapter != ListAdapter.this) return;
        			try {

		                JSONObject jsonObj = new JSONObject(rs.toString());
		                int total=jsonObj.getInt("total");
		                // goLayout is hidden when the server reports customers and shown when
		                // total is 0 or less.
		                if(total>0){  
		                	((LinearLayout)findViewById(R.id.goLayout)).setVisibility(View.GONE);
			                list = new JSONObject(rs).getJSONArray("list");
			                for (int i = 0; i < list.length(); i++) {
		                        count.add(null);
			                }
	                        // pageid moves on only after a first page with a positive total is
	                        // parsed.
	                        pageid++;
	                        adapter.notifyDataSetChanged();
		                }
		                else{
		                	((LinearLayout)findViewById(R.id.goLayout)).setVisibility(View.VISIBLE);
		                }

		                // Closes the loading indicator opened in getList; the catch block and
		                // onFailure close it as well.
		                AppLoading.close();  
				             
        			} catch (JSONException e) { 
        				e.printStackTrace();
        				AppLoading.close();
        			}
                }
    			public void onFailure(String ret) { 
    				loading = false;
    				AppLoading.close(); 
    			}

            });

		}

		/**
		 * Returns at once while a request is pending, so repeated idle events at the bottom send
		 * only one request.
		 */
		public void upData() {
			if (loading) {
				return;
			}
			loading = true;

            http.GetMyCustomer(strQuery,State, pageid, new ResponseHandler() {

                public void onSuccess(String rs) {
                    loading = false;
                    if (adapter != ListAdapter.this) return;
        			try {

                        // pageid advances as soon as a response arrives, before the response is
                        // parsed.
                        pageid++;

                        // Appends the new page's items onto the current list, e.g. [a,b] plus
                        // [c] gives [a,b,c].
                        JSONArray data = new JSONObject(rs).getJSONArray("list");
                        for (int i = 0; i < data.length(); i++) {
                            list.put(data.get(i));
                        }
        				
                        // Placeholders are added only while the combined list does not exceed
                        // total, e.g. with total 25 a list growing from 20 to 25 adds 5 rows, but
                        // a list of 30 adds none, so those rows are not shown.
                        int count_size = count.size();
                        int list_size = list.length();
        				if(list_size<=new JSONObject(rs).getInt("total")){	
			                for (int i = count_size; i < list_size; i++) {
		                        count.add(null);
			                }
        				}

                        adapter.notifyDataSetChanged();
    					
        			} catch (JSONException e) {
        				e.printStackTrace();
        			}
                }
    			public void onFailure(String ret) { 
    				loading = false;
    			}

            });

		}

		/**
		 * Rows come from the placeholder count, so list entries without a placeholder are not
		 * drawn.
		 */
		public int getCount() {
			return count.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Reuses a recycled row's ViewHolder from its tag, or inflates item_customer and caches
		 * its views in a new one.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
									
			ViewHolder holder; 
			if (convertView == null) {
				holder =new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_customer, null); 
				
				holder.CustomerName = (TextView) convertView.findViewById(R.id.CustomerName);
				holder.Mobile = (TextView) convertView.findViewById(R.id.Mobile);
				holder.Dial = (Button) convertView.findViewById(R.id.Dial);
				holder.listview = (ListView) convertView.findViewById(R.id.listview);
				
				convertView.setTag(holder); 
			}else {
				holder = (ViewHolder)convertView.getTag();
				
			}
			
			try {
				JSONObject data = list.getJSONObject(position);
				
				
				// Final so the dial listener below can capture this row's number.
				final String Mobile =data.getString("Mobile");
				holder.CustomerName.setText(data.getString("CustomerName"));
				holder.Mobile.setText(Mobile);

				
				// optJSONArray gives null when CusLogList is absent or not an array; the row then
				// shows no log rather than the one a recycled row held.
				if(data.optJSONArray("CusLogList")!=null){
	                // A new ListAdapter2 is built on every bind for the row's own CusLogList.
	                holder.listview.setAdapter(new ListAdapter2(data.getJSONArray("CusLogList")));	
				}else{
					holder.listview.setAdapter(null);
				}

	            // The listener is set on every bind so a recycled row dials the number of the
	            // customer it now shows.
	            holder.Dial.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	            		// ACTION_DIAL opens the dialer with the number filled in; the user still
	            		// places the call.
	            		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Mobile)));
	                }});				
				
				
			} catch (JSONException e) { 
				// If a key is missing, the row keeps whatever it held for the fields after the
				// failing lookup.
				e.printStackTrace();
			} 			
		
			return convertView; 
		} 
		class ViewHolder{  
			TextView CustomerName;
			TextView Mobile;
			Button Dial;
			ListView listview;
		}
	}
	
	/**
	 * Draws one customer's CusLogList entries inside a row; the row count is the array's length.
	 */
	class ListAdapter2 extends BaseAdapter {
		private JSONArray list;

		public ListAdapter2(JSONArray logList) {
			list=logList;
		}


		public int getCount() {
			return list.length();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
									
			ViewHolder holder; 
			if (convertView == null) {
				holder =new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_customer2, null); 
				
				holder.BuildingName = (TextView) convertView.findViewById(R.id.BuildingName);
				holder.ActionName = (TextView) convertView.findViewById(R.id.ActionName);
				holder.ActionTime = (TextView) convertView.findViewById(R.id.ActionTime);

				
				convertView.setTag(holder); 
			}else {
				holder = (ViewHolder)convertView.getTag();
				
			}
			
			try {
				JSONObject data = list.getJSONObject(position);
				
				holder.BuildingName.setText(data.getString("BuildingName"));
				holder.ActionName.setText(data.getString("ActionName"));
				

                String ActionTimeStr=data.getString("ActionTime");
				// org.json's getString returns the text "null" for a JSON null; in that case the
				// time view keeps its previous text.
				if(!ActionTimeStr.equals("null")){
					// Expects a "Y/MM/DD hh:mm:ss" form and shows "MM-DD hh:mm", keeping the
					// second and third date parts and the first two time parts.
					String time1=ActionTimeStr.split(" ")[0];
					String time2=ActionTimeStr.split(" ")[1];
					
					time1=time1.split("/")[1]+"-"+time1.split("/")[2];
					time2=time2.split(":")[0]+":"+time2.split(":")[1];
					
					holder.ActionTime.setText(time1+" "+time2);
				}
				
			} catch (JSONException e) { 
				e.printStackTrace();
			} 			
		
			return convertView; 
		} 
		class ViewHolder{  
			TextView BuildingName;
			TextView ActionName;
			TextView ActionTime;
		}
	}  	
	
	/** 页跳转信息接收 */   
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Result code 1 comes from the search screen with a new strQuery; 2 reloads with the
		// current query; both restart at page 1. requestCode is not checked, and every launch here
		// uses 0.
		if(resultCode==1){
		     strQuery = data.getStringExtra("strQuery");  
		     pageid=1;
		     getList();
		}
		else if(resultCode==2){ 
		     pageid=1;
		     getList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}	
    
	/**
	 * 点击事件
	 */
	public void onClick(View v) {
        // goButton and addNew both open NewHouseCustomer; the type button reaches this switch only
        // once GetCustomerStateList has set its listener.
        switch (v.getId()) { 
    	case R.id.search:
    		startActivityForResult(new Intent(getApplicationContext(), MyCustomerSearch.class), 0);  
    		break;
    	case R.id.type:
    		popWindow();
    		break;
    	case R.id.goButton:
    		startActivityForResult(new Intent(getApplicationContext(), NewHouseCustomer.class), 0);  
    		break;
    	case R.id.addNew:
    		startActivityForResult(new Intent(getApplicationContext(), NewHouseCustomer.class), 0);  
    		break;		
    	}
	}		
	
}
