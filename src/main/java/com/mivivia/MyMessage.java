/*
 * Shows push messages as a list that grows page by page. onCreate installs a single ListAdapter
 * whose constructor fetches the first page, and reaching the last row while scrolling is idle
 * calls upData for the next one. Both requests read the response's "Data" array and "TotalCount".
 * pageid tracks the next page, and count holds one null placeholder per row drawn, which is what
 * getCount reports.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessage extends BaseActivity {
    ListAdapter adapter;
    MainHttp http=new MainHttp();
    /**
     * Next page to request; it starts at 1 and rises by one after each page response.
     */
    int pageid=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_message); 

    	ListView listview=(ListView)findViewById(R.id.listview);
    	adapter=new ListAdapter();
    	listview.setAdapter(adapter);

       // Loads more only when scrolling stops with the last row visible, e.g. with 10 rows the
       // last visible position is 9.
       listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                                    && view.getLastVisiblePosition() == view.getCount() - 1) {

                            adapter.upData();

                    }

            }



            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    

            }

    });
       
       
	}
	
	
	
	/**
	 * list holds every message received so far; loading blocks a second request while one is
	 * pending.
	 */
	class ListAdapter extends BaseAdapter {
		private ArrayList<String> count = new ArrayList<String>();
		private JSONArray list = new JSONArray();
		private boolean loading;

		public ListAdapter() {
			loading = true;

            http.GetPushMessage(pageid, 1,  new ResponseHandler() {

                public void onSuccess(String rs) {
                    loading = false;
        			try {

		                JSONObject jsonObj = new JSONObject(rs.toString());
		                int total=jsonObj.getInt("TotalCount");
		                // When TotalCount is 0 or less nothing is added and pageid stays at 1, so
		                // the list stays empty.
		                if(total>0){  
			                list = new JSONObject(rs).getJSONArray("Data");
			                for (int i = 0; i < list.length(); i++) {
		                        count.add(null);
			                }
	                        pageid++;
	                        adapter.notifyDataSetChanged();
		                }

				             
        			} catch (JSONException e) { 
        				e.printStackTrace();
        			}
                }
    			public void onFailure(String ret) { 
    				loading = false;
    			}

            });

		}

		public void upData() {
			// Repeated idle events at the bottom send one request until the pending one finishes.
			if (loading) {
				return;
			}
			loading = true;

            http.GetPushMessage(pageid, 1,  new ResponseHandler() {

                public void onSuccess(String rs) {
                    loading = false;
        			try {

                        // pageid advances as soon as a response arrives, before the response is
                        // parsed.
                        pageid++;

                        // Appends the new page's Data items onto the current list, e.g. [a]
                        // plus [b,c] gives [a,b,c].
                        JSONArray data = new JSONObject(rs).getJSONArray("Data");
                        for (int i = 0; i < data.length(); i++) {
                            list.put(data.get(i));
                        }
        				
                        int count_size = count.size();
                        int list_size = list.length();
        				// Rows are added only while the combined list does not exceed TotalCount,
        				// e.g. with TotalCount 15, 10 shown and 5 new adds 5 rows, while a
        				// combined list of 20 adds none.
        				if(list_size<=new JSONObject(rs).getInt("TotalCount")){	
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
		 * Uses the placeholder count, so messages beyond it are not drawn.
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
		 * Reuses a recycled row's ViewHolder from its tag or inflates item_message and caches its
		 * views, then fills Title and Content from the message at position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
									
			ViewHolder holder; 
			if (convertView == null) {
				holder =new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_message, null); 
				
				holder.Title = (TextView) convertView.findViewById(R.id.Title);
				holder.Content = (TextView) convertView.findViewById(R.id.Content);
				holder.AddTime = (TextView) convertView.findViewById(R.id.AddTime);

				
				convertView.setTag(holder); 
			}else {
				holder = (ViewHolder)convertView.getTag();
				
			}
			
			try {
				JSONObject data = list.getJSONObject(position);
				
				holder.Title.setText(data.getString("Title"));
				holder.Content.setText(data.getString("Content"));
				
			} catch (JSONException e) { 
				// A missing key leaves a recycled row's earlier text in the views not yet set.
				e.printStackTrace();
			} 			
		
			return convertView; 
		} 
		class ViewHolder{  
			TextView Title;
			TextView Content;
			TextView AddTime;
		}
	}
	
	
}
