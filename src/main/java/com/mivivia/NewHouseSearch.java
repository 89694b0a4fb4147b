/*
 * Lets the user search buildings by text, check up to maxNum of them and hand the checked ones
 * back to the caller as a JSON array string. Every edit of the search box runs getList, which
 * installs a new ListAdapter; its constructor sends the query and, on success, fills the rows and
 * marks the ones already in data through isPicked. Checking a row appends its JSON object to data
 * and raises checkNum, and unchecking removes the first element whose JSON text matches. The next
 * view puts data into the launching intent and finishes with result code 1.
 */
package com.mivivia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHouseSearch extends BaseActivity {
	ListAdapter adapter;
	MainHttp http = new MainHttp();
	/**
	 * Count of accepted checks, kept on the activity rather than the adapter so the limit still
	 * applies after a new search replaces the adapter.
	 */
	int checkNum;
	/**
	 * Limit taken from the "number" extra, or 5 when the caller gave none.
	 */
	int maxNum;
	JSONArray data = new JSONArray();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_search);
		// Read before init so the limit is set before any row can be checked.
		maxNum = getIntent().getIntExtra("number", 5);
		init();
	}
	
	String strQuery = "";
	
	public void init(){
		((TextView) findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				// The launching intent is reused as the result, so its own extras, such as
				// "number", go back along with "data".
				Intent i = getIntent();
				i.putExtra("data", data.toString());
				NewHouseSearch.this.setResult(1,i);
				NewHouseSearch.this.finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.title);
		EditText search = (EditText) findViewById(R.id.search);
		title.setText("报备楼盘");
		search.setHint("请输入您报备的楼盘");
		search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Each keystroke starts a new request and replaces the adapter, so the list
				// follows the latest text.
				strQuery = s.toString();
				getList();
			}
		});
		// First load runs with strQuery still empty.
		getList();
	}
	
	/**
	 * Each call builds a new adapter, which starts its own query with the current strQuery and
	 * rebuilds the row check flags from the buildings already checked.
	 */
	public void getList(){
		adapter = new ListAdapter();
		ListView listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(adapter);
	}

	/**
	 * Linear scan of data: two objects match only when their toString output is identical, so a
	 * row from a new response is recognised as already picked.
	 */
	private boolean isPicked(JSONObject item) {
		for (int i = 0; i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			if (o != null && o.toString().equals(item.toString())) return true;
		}
		return false;
	}

	
	 class ListAdapter extends BaseAdapter {
		 private JSONArray list = new JSONArray();
		 /**
		  * Row position to checked flag; filled only in onSuccess, so until a response arrives
		  * list is empty and no row asks for it.
		  */
		 private HashMap<Integer,Boolean> isSelected;

		 public ListAdapter() {
		      isSelected = new HashMap<Integer, Boolean>(); 
		      http.GetHouseListQuery(strQuery, new ResponseHandler() {
					
					@Override
					public void onSuccess(String data) {
						try {
							// The response must carry a "list" array; on a JSONException list
							// stays empty and the view shows no rows.
							list = (new JSONObject(data.toString())).getJSONArray("list");
							for(int i=0;i<list.length();i++){
								isSelected.put(i, isPicked(list.getJSONObject(i)));
							}
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(String data) {
						
					}
				});
			}
		@Override
		public int getCount() {
			return list.length();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row's JSON object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_newhouse3, null);
				holder.BuildingName = (TextView) convertView.findViewById(R.id.BuildingName);
				holder.Commission = (TextView) convertView.findViewById(R.id.Commission);
				holder.BuildingTypeName = (TextView) convertView.findViewById(R.id.BuildingTypeName);
				holder.check = (CheckBox) convertView.findViewById(R.id.check);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			try {
				holder.BuildingName.setText(list.getJSONObject(position).getString("BuildingName"));
				holder.Commission.setText(list.getJSONObject(position).getString("Commission"));
				holder.BuildingTypeName.setText(list.getJSONObject(position).getString("BuildingTypeName"));
				
				// Unboxes the Boolean stored for this position by the onSuccess loop, which writes
				// an entry for every row.
				holder.check.setChecked(isSelected.get(position));
				
				// By the time onClick runs the CheckBox has already toggled, so isChecked gives
				// the new state the user asked for.
				final CheckBox check = holder.check;
				holder.check.setOnClickListener(new View.OnClickListener() {
					
					@SuppressLint("NewApi") @Override
					public void onClick(View v) {
						if(check.isChecked()){
							// Example: maxNum 5 and checkNum 5, so a sixth check is refused,
							// isSelected stays false and the redraw at the end unticks the box
							// again.
							if(checkNum<maxNum){
								checkNum++;
								adapter.isSelected.put(position, true);
								try {
									data.put(list.getJSONObject(position));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}else{
								showText("您最多只能报备5个楼盘");
							}
						}else{
							// Unchecking lowers the count and removes only the first element of
							// data with the same JSON text.
							checkNum--;
							adapter.isSelected.put(position, false);
							try {
							for(int i=0;i<data.length();i++){
								// This compares the JSON text, so it matches the stored element
								// even after the list has been reloaded.
								if(data.get(i).toString().equals(list.getJSONObject(position).toString())){
									data.remove(i);
									break;
								}
							}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Redraws every row from isSelected, so a refused check is shown unticked.
						adapter.notifyDataSetChanged();
					}
				});
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return convertView;

		}

		/**
		 * Child views cached in the row's tag so reused rows skip findViewById.
		 */
		class ViewHolder {
			TextView BuildingName;
			TextView Commission;
			TextView BuildingTypeName;
			CheckBox check;
		}

	}
}
