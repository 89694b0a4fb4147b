/*
 * Lists the agent's submitted applications page by page, with a type filter. A button opens a
 * popup of five filter entries. Picking one sets ApplyType, resets pageid and calls getList, which
 * builds a fresh ListAdapter whose constructor fetches the first page. Scrolling to the last row
 * calls upData for the next page, and tapping a row opens MyApplyDetail with that row's ApplyID
 * and ApplyType. ApplyType and pageid are activity fields shared by both requests, so they must be
 * set before getList runs.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldetix.agent.adapter.TextAdapter;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.AdapterData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplyNote extends BaseActivity {

    MainHttp http = new MainHttp();
    /**
     * Filter sent with every request. -1 matches the first popup entry, and the first load uses
     * it.
     */
    int ApplyType = -1;
    /**
     * Next page to request. It is reset to 1 on each filter change and advanced in each onSuccess.
     */
    int pageid = 1;
    PopupWindow popupWindow;
    /**
     * Built once in onCreate and reused by every popup, so the entries and their codes are the
     * same each time.
     */
    TextAdapter areaAdapter;
    /**
     * getList replaces it on each filter change. The listeners and request callbacks reach the
     * current adapter through this field.
     */
    ListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_apply_note);


        ArrayList<AdapterData> arrayList = new ArrayList<AdapterData>();
        // Each entry pairs a label with a filter code, stored as a string, which clickListener
        // parses into ApplyType; the codes are -1 and 0 to 3.
        arrayList.add(new AdapterData("全部", "-1", false));
        arrayList.add(new AdapterData("带看", "0", false));
        arrayList.add(new AdapterData("认筹", "1", false));
        arrayList.add(new AdapterData("认购", "2", false));
        arrayList.add(new AdapterData("成交", "3", false));
        areaAdapter = new TextAdapter(arrayList, getApplicationContext());

        ((Button)findViewById(R.id.type)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow();
            }
        });

        // Loads page 1 with the starting filter.
        getList();

    }

    /**
     * Builds a new full-screen PopupWindow on each tap and shows the shared filter list just below
     * the top bar.
     */
    public void popWindow(){
        View popview = LayoutInflater.from(MyApplyNote.this).inflate(R.layout.text_list, null);
        ListView listview = (ListView) popview.findViewById(R.id.listView);
        listview.setAdapter(areaAdapter);
        listview.setOnItemClickListener(clickListener);
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown((RelativeLayout)findViewById(R.id.top));
    }

    /**
     * Created along with the activity, but it runs only from the popup's list, so popupWindow is
     * already assigned when it is dismissed here.
     */
    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            popupWindow.dismiss();
            // position indexes the same data the popup shows; the third entry, for example, has
            // code "1", so ApplyType becomes 1.
            ApplyType = Integer.parseInt(areaAdapter.getData().get(position).item_code);
            // Must be reset before getList, because the new adapter's constructor sends pageid
            // with its first request.
            pageid =1;
            getList();

        }
    };

    /**
     * Each call swaps in a new adapter with empty data and sets fresh scroll and click listeners,
     * so the list restarts from the current ApplyType and pageid.
     */
    public void getList(){

        ListView listview = (ListView)findViewById(R.id.listview);
        adapter = new ListAdapter();
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only after scrolling stops with the final row visible. upData ignores
                // the call while a page request is pending.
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

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(getApplicationContext(),MyApplyDetail.class);
                    // Both values come from the row's JSON rather than from the current filter, so
                    // under the -1 filter each row still opens with its own type.
                    intent.putExtra("ApplyID", adapter.list.getJSONObject(position).getInt("ApplyID"));
                    intent.putExtra("ApplyType", adapter.list.getJSONObject(position).getInt("ApplyType"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapter over the loaded pages. list holds every row's JSON, and count, a list of nulls, only
     * supplies the row count.
     */
    class ListAdapter extends BaseAdapter {

        private ArrayList<String> count = new ArrayList<String>();
        private JSONArray list = new JSONArray();
        /**
         * True while an upData request is in flight, so repeated idle events at the bottom do not
         * ask for the same page twice.
         */
        private boolean loading;

        public ListAdapter() {
            // The first page replaces the empty list. The callback reaches this adapter through
            // the activity field, which getList assigns right after this constructor returns.
            http.GetMyApply(ApplyType, pageid, new ResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    try {
                        list = new JSONObject(content).getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            count.add(null);
                        }
                        pageid++;
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String reason) {

                }
            });
        }

        public void upData() {
            if (loading) {
                return;
            }
            loading = true;
            http.GetMyApply(ApplyType, pageid, new ResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    loading = false;
                    try {
                        pageid++;
                        // The old array's closing ']' becomes ',' and the new page is appended
                        // without its '[', then the text is parsed again; for example, [a,b] with
                        // page [c] becomes [a,b,c].
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(list.toString());
                        buffer.setCharAt(buffer.length() - 1, ',');
                        buffer.append(new JSONObject(content).getJSONArray("list").toString().substring(1));
                        list = new JSONArray(buffer.toString());

                        // Rows from the old count up to the merged length are added; count 20 with
                        // a merged length of 25 and a total of 40, for example, adds rows 20 to
                        // 24. A merged length above total adds none.
                        int star = count.size();
                        int end = list.length();

                        if (end <= new JSONObject(content).getInt("total")) {
                            for (int i = star; i < end; i++) {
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
                    // Clears the flag so the next scroll to the bottom retries the same pageid.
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
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates item_apply_note only when no recycled view is given, and caches its six
            // views in a ViewHolder tag.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_apply_note, null);
                holder.CustomerName = (TextView)view.findViewById(R.id.CustomerName);
                holder.Mobile = (TextView)view.findViewById(R.id.Mobile);
                holder.ApplyTypeName = (TextView)view.findViewById(R.id.ApplyTypeName);
                holder.BuildingName = (TextView)view.findViewById(R.id.BuildingName);
                holder.ApplyTime = (TextView)view.findViewById(R.id.ApplyTime);
                holder.State = (ImageView)view.findViewById(R.id.State);
                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }

            try {
                JSONObject object = list.getJSONObject(position);
                holder.CustomerName.setText(object.getString("CustomerName"));
                holder.Mobile.setText(object.getString("Mobile"));
                holder.ApplyTypeName.setText(object.getString("ApplyTypeName"));
                holder.BuildingName.setText(object.getString("BuildingName"));
                holder.ApplyTime.setText(object.getString("ApplyTime"));
                // The status icon depends on one exact State string: a match gets icon_ytg, and
                // any other value gets icon_shz.
                String state = object.getString("State");
                if(state.equals("已通过")){
                    holder.State.setBackgroundResource(R.drawable.icon_ytg);
                }else{
                    holder.State.setBackgroundResource(R.drawable.icon_shz);
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }

            return view;
        }

        /**
         * Caches a row's five TextViews and its status ImageView, found once per inflated view.
         */
        class ViewHolder {
            TextView CustomerName;
            TextView Mobile;
            TextView ApplyTypeName;
            TextView BuildingName;
            TextView ApplyTime;
            ImageView State;
        }
    }

}
