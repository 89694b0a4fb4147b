/*
 * Shows a paged list of the agent's customers for one apply type and passes the tapped customer
 * on. onCreate reads ApplyType, shows the loading overlay and builds ListAdapter, whose
 * constructor fetches page 1; scrolling to the last row calls upData for the next page. Both
 * requests read and advance the shared pageid. The adapter keeps the raw JSON rows in list, while
 * count only sets how many rows the ListView shows. A tap either starts the matching add screen or
 * returns the customer to the caller, depending on whether the launching intent carries an "add"
 * extra.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

public class MyApplyCustomer extends BaseActivity {

    /**
     * One client serves both the first-page request and every later page request.
     */
    MainHttp http = new MainHttp();
    /**
     * Next page to request. It starts at 1, and onFailure never advances it, so after a network
     * failure the same page is asked for again.
     */
    int pageid = 1;
    /**
     * The scroll and click listeners use this field, and so do the adapter's own callbacks, which
     * call notifyDataSetChanged through it.
     */
    ListAdapter adapter;
    /**
     * Apply type from the launching intent, 0 when absent. It selects the server query and, on a
     * tap, which add screen opens (0 to 3).
     */
    int ApplyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_apply_customer);
        // Must be read before the adapter is built, because its constructor sends ApplyType with
        // the first request.
        ApplyType = getIntent().getIntExtra("ApplyType", 0);

        // The overlay stays up until the first-page callback closes it, which happens on success,
        // on parse failure and on network failure.
        AppLoading.show(this);
        ListView listview = (ListView)findViewById(R.id.listview);
        adapter = new ListAdapter();
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only once scrolling stops with the final row visible; with 20 rows,
                // for example, the last visible position must be 19. upData ignores the call while
                // a request is pending.
                if (scrollState == SCROLL_STATE_IDLE) {
                    /**判断是否滚动到底部*/
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        adapter.upData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // position indexes list directly, which lines up with the rows because count grows by one
        // entry per JSON row.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Without an "add" extra, the chosen customer goes forward to an add form and
                    // this screen closes.
                    if(getIntent().getStringExtra("add") == null) {
                        // The five customer and building fields plus ApplyType travel to the next
                        // screen as extras.
                        Intent intent = new Intent();
                        intent.putExtra("CustomerID", adapter.list.getJSONObject(position).getString("CustomerID"));
                        intent.putExtra("CustomerName", adapter.list.getJSONObject(position).getString("CustomerName"));
                        intent.putExtra("Mobile", adapter.list.getJSONObject(position).getString("Mobile"));
                        intent.putExtra("BuildingID", adapter.list.getJSONObject(position).getString("BuildingID"));
                        intent.putExtra("BuildingName", adapter.list.getJSONObject(position).getString("BuildingName"));
                        intent.putExtra("ApplyType", ApplyType);
                        // Types 0, 1, 2 and 3 map to MyApplyAdd0 through MyApplyAdd3 in order.
                        switch (ApplyType){
                            case 0:
                                intent.setClass(getApplicationContext(),MyApplyAdd0.class);
                                break;
                            case 1:
                                intent.setClass(getApplicationContext(), MyApplyAdd1.class);
                                break;
                            case 2:
                                intent.setClass(getApplicationContext(),MyApplyAdd2.class);
                                break;
                            case 3:
                                intent.setClass(getApplicationContext(), MyApplyAdd3.class);
                                break;
                        }
                        startActivity(intent);
                        finish();
                    }else{
                        // With "add" present the caller expects a result, so the same five fields
                        // are written onto the launching intent and sent back with result code 1.
                        Intent intent = getIntent();
                        intent.putExtra("CustomerID", adapter.list.getJSONObject(position).getString("CustomerID"));
                        intent.putExtra("CustomerName", adapter.list.getJSONObject(position).getString("CustomerName"));
                        intent.putExtra("Mobile", adapter.list.getJSONObject(position).getString("Mobile"));
                        intent.putExtra("BuildingID", adapter.list.getJSONObject(position).getString("BuildingID"));
                        intent.putExtra("BuildingName", adapter.list.getJSONObject(position).getString("BuildingName"));
                        setResult(1, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    // If a row lacks one of the five keys, the tap ends here with only a stack
                    // trace, and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Adapter over the pages loaded so far. list holds every row's JSON, and count is a list of
     * nulls whose size is the row count the ListView sees.
     */
    class ListAdapter extends BaseAdapter{

        /**
         * Only its size is used; every entry is null.
         */
        private ArrayList<String> count = new ArrayList<String>();
        private JSONArray list = new JSONArray();
        /**
         * True while an upData request is in flight, so repeated idle scroll events at the bottom
         * do not send duplicate requests for the same page.
         */
        private boolean loading;

        /**
         * Sends the page-1 request as soon as the adapter is made. The callback reaches this
         * adapter through the activity's adapter field, which onCreate assigns right after this
         * constructor returns.
         */
        public ListAdapter(){
            //   客户类型 0=带看 1=认筹 2=认购 3=成交
            http.GetMyApplyCustomer(ApplyType, pageid, new ResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    try {
                        // The first page replaces the empty array outright, and adding one count
                        // entry per row makes those rows visible.
                        list = new JSONObject(content).getJSONArray("list");
                        for(int i=0;i<list.length();i++){
                            count.add(null);
                        }
                        // After this, the next scroll to the bottom asks for page 2.
                        pageid++;
                        adapter.notifyDataSetChanged();
                        AppLoading.close();
                    } catch (JSONException e) {
                        AppLoading.close();
                    }
                }

                @Override
                public void onFailure(String reason) {
                    AppLoading.close();
                }
            });
        }

        public void upData(){
            if (loading) {
                return;
            }
            loading = true;
            http.GetMyApplyCustomer(ApplyType, pageid, new ResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    loading = false;
                    try {
                        pageid++;
                        // Merges at the text level: the old array's text and the new page's text
                        // are joined into one JSON array, which is then parsed again.
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(list.toString());
                        // Turns the closing ']' of the existing array into ',' and appends the new
                        // array minus its '['. Example: [a,b] plus [c] gives [a,b,c]. When the
                        // existing array is empty, its ']' is dropped instead, so [] plus [c]
                        // gives [c].
                        if (list.length() > 0) {
                            buffer.setCharAt(buffer.length()-1,',');
                        } else {
                            buffer.setLength(buffer.length()-1);
                        }
                        buffer.append(new JSONObject(content).getJSONArray("list").toString().substring(1));
                        list = new JSONArray(buffer.toString());

                        // Only rows past the old count are added. For example, count 10, a merged
                        // list of 15 and a total of 15 add rows 10 to 14.
                        int star = count.size();
                        int end = list.length();

                        // If the merged length exceeds the server's total, no rows are added, so
                        // the extra entries stay in list but are not displayed.
                        if(end <= new JSONObject(content).getInt("total")){
                            for(int i = star;i<end;i++){
                                count.add(null);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(String reason) {
                    // Clearing the flag lets the next scroll to the bottom retry with the same
                    // pageid.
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
            // This adapter returns no item or id; getView reads rows straight from list by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates item_apply_customer only when there is no view to recycle. Its five
            // TextViews are kept in a ViewHolder tag so recycled rows skip the lookups.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_apply_customer, null);
                holder.CustomerName = (TextView)view.findViewById(R.id.CustomerName);
                holder.Mobile = (TextView)view.findViewById(R.id.Mobile);
                holder.IsValid = (TextView)view.findViewById(R.id.IsValid);
                holder.BuildingName = (TextView)view.findViewById(R.id.BuildingName);
                holder.ExpireTime = (TextView)view.findViewById(R.id.ExpireTime);
                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }

            // Each field is filled by key from the row's JSON object; IsValid and ExpireTime are
            // shown as the raw strings from the response.
            try {
                JSONObject object = list.getJSONObject(position);
                holder.CustomerName.setText(object.getString("CustomerName"));
                holder.Mobile.setText(object.getString("Mobile"));
                holder.IsValid.setText(object.getString("IsValid"));
                holder.BuildingName.setText(object.getString("BuildingName"));
                holder.ExpireTime.setText(object.getString("ExpireTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return view;
        }

        /**
         * Holds a row's five TextViews so getView looks them up once per inflated view.
         */
        class ViewHolder {
            TextView CustomerName;
            TextView Mobile;
            TextView IsValid;
            TextView BuildingName;
            TextView ExpireTime;
        }
    }

}
