/*
 * Lists the stores for one brand and returns the one the user picks. The brand name arrives as the
 * brandname extra and becomes StrQuery. The adapter's constructor sends StrQuery to
 * GetCompanyStoreList, and the storelist array in the reply's first list entry fills the ListView.
 * Tapping a row puts its paraID and paraName on the launching intent and returns result code 2.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.widget.AppLoading;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择门店
  */
public class ModifyStoreList extends BaseActivity {
	MainHttp http=new MainHttp();
	ListView listview;
	ListAdapter adapter;
	String StrQuery="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		((TextView)findViewById(R.id.title)).setText("选择门店");
		// Must be set before the adapter is built, because ListAdapter's constructor reads
		// StrQuery to start the request.
		StrQuery=getIntent().getStringExtra("brandname");
		listview=(ListView)findViewById(R.id.listview);
		// Building the adapter starts the request; until it answers, jsonList is empty and no rows
		// are shown.
		adapter=new ListAdapter();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					Intent intent=getIntent();
					// arg2 is the tapped row's position, and it indexes jsonList directly because
					// each row maps to one entry.
					intent.putExtra("paraID", adapter.jsonList.getJSONObject(arg2).getString("paraID"));
					intent.putExtra("paraName", adapter.jsonList.getJSONObject(arg2).getString("paraName"));
					setResult(2,intent);
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	class ListAdapter extends BaseAdapter{
		public JSONArray jsonList;
		public ListAdapter(){
			jsonList=new JSONArray();
			http.GetCompanyStoreList(StrQuery,new ResponseHandler() {
				@Override
				public void onSuccess(String response) {
					try {
						final JSONObject json = new JSONObject(response.toString());
						// Only the storelist of the first list entry is read. If the list array is
						// empty, this throws JSONException, which is logged, and jsonList keeps
						// its earlier contents.
						jsonList= json.getJSONArray("list").getJSONObject(0).getJSONArray("storelist");
						// notifyDataSetChanged makes the ListView call getCount and getView again
						// using the new array.
						adapter.notifyDataSetChanged();
						AppLoading.close();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(String message) {
					AppLoading.close();
				}
			});
		}
		
		@Override
		public int getCount() {
			return jsonList.length();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself rather than the JSON entry, so callers read jsonList
			// directly.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse their ViewHolder from the tag, so the layout is inflated and
			// searched only when a row is first created.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_text,null);
				holder.company=(TextView)convertView.findViewById(R.id.item_tv);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			try{
				holder.company.setText(jsonList.getJSONObject(position).getString("paraName"));
			}catch(JSONException e){
				e.printStackTrace();
			}
			return convertView;
		}
		
		class ViewHolder{
			TextView company;
		}
	}
}
