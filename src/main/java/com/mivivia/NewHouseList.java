/*
 * Lists buildings page by page with an optional area filter. onCreate fetches the area list and
 * the first page. Picking an area in the drop-down popup resets pageid and calls getList, which
 * installs a fresh ListAdapter whose constructor requests page pageid. Later pages come from
 * upData when scrolling stops on the last row, and each reply advances pageid. The shared pageid,
 * AreaID and adapter fields tie these together, and callbacks reaching an adapter that is no
 * longer current are dropped. Tapping a row opens NewHouseDetail with that row's BuildingID.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.adapter.TextAdapter;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.AdapterData;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHouseList extends BaseActivity {
	ListAdapter adapter;
	MainHttp http = new MainHttp();
	/**
	 * pageid is the next page to request; AreaID 0 is what gets sent until an area is picked.
	 */
	int pageid = 1,AreaID = 0;
	PopupWindow popupWindow;
	TextAdapter areaAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhouse_list);
		((Button) findViewById(R.id.customer)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),MyCustomerList.class));
			}
		});
		((Button) findViewById(R.id.area)).setOnClickListener(new View.OnClickListener() {
			// Placeholder listener; GetAreaList swaps in one that opens the popup once areas load,
			// so before then, or if that request fails, the button does nothing.
			@Override
			public void onClick(View v) {
			}
		});
		GetAreaList();
		getList();
	}
	
	public void GetAreaList(){
		http.GetAreaList(new ResponseHandler() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void onSuccess(String response) {
				try {
					JSONArray array = new JSONObject(response).getJSONArray("list");
					ArrayList<AdapterData> dataList = new ArrayList<AdapterData>();
					for (int i = 0; i < array.length(); i++) {
						String ParaName= array.getJSONObject(i).getString("AreaName");
						String ParaID = array.getJSONObject(i).getString("AreaID");
						// Each area becomes an AdapterData of name, ID string and false.
						dataList.add(new AdapterData(ParaName,ParaID,false));
					}
					areaAdapter = new TextAdapter(dataList,getApplicationContext());
					((Button) findViewById(R.id.area)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popWindow();
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
			}
		});
	}
	
	public void popWindow(){
		View view = LayoutInflater.from(this).inflate(R.layout.text_list, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(areaAdapter);
		listView.setOnItemClickListener(clickListener);
		
		// A new popup is built on every open and kept in popupWindow so the item listener can
		// dismiss it; a background drawable together with focusable lets a touch outside or the
		// back key close it.
		popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown((RelativeLayout) findViewById(R.id.top));
	}
	
	// PopupWindow列表点击事件
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			popupWindow.dismiss();
			// item_code holds the area ID string and must parse as an int. Resetting pageid to 1
			// before getList makes the new adapter start from the first page of the chosen area.
			AreaID = Integer.parseInt(areaAdapter.getData().get(position).item_code);
			pageid = 1;
			getList();
		}
	};

	public void getList() {
		AppLoading.show(this);
		ListView listview = (ListView) findViewById(R.id.listview);
		// Replacing the adapter drops the rows already shown; the scroll and click listeners are
		// set again on the same ListView each time.
		adapter = new ListAdapter();
		listview.setAdapter(adapter);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// Asks for the next page when scrolling stops on the last row. A second stop
					// before the reply is ignored.
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						adapter.upData();
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				try {
					Intent intent = new Intent(getApplicationContext(),NewHouseDetail.class);
					// position indexes adapter.list, which holds every loaded row in display
					// order.
					intent.putExtra("BuildingID", adapter.list.getJSONObject(position).getInt("BuildingID"));
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	class ListAdapter extends BaseAdapter {
		/**
		 * count holds one null per row to display and drives getCount, while list holds the raw
		 * JSON rows. They can differ, because upData may append to list without adding to count.
		 */
		private ArrayList<String> count = new ArrayList<String>();
		private JSONArray list = new JSONArray();
		private boolean loading = false;

		public ListAdapter() {
			// loading blocks upData until this first page answers.
			loading = true;
			http.GetHouseList(pageid, AreaID, new ResponseHandler() {
				@Override
				public void onSuccess(String response) {
					loading = false;
					// Drops replies that reach an adapter getList has already replaced, for
					// example after a new area was picked while this page was in flight. loading
					// is cleared first in either case.
					if (adapter != ListAdapter.this) return;
					try {
						// The first page replaces list outright and count grows by its length, so
						// pageid moves from 1 to 2.
						list = new JSONObject(response).getJSONArray("list");
						for (int i = 0; i < list.length(); i++)
							count.add(null);
						pageid++;
						adapter.notifyDataSetChanged();
						AppLoading.close();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(String message) {
					loading = false;
					AppLoading.close();
				}
			});
		}
		
		/**
		 * Appends the next page's items to the current array. For example, [a] with [b] gives
		 * [a,b].
		 */
		public void upData() {
			if (loading) return;
			loading = true;
			http.GetHouseList(pageid, AreaID, new ResponseHandler() {
				@Override
				public void onSuccess(String response) {
					loading = false;
					if (adapter != ListAdapter.this) return;
					try {
						// pageid advances as soon as a reply arrives, before parsing, so a page
						// whose reply fails to parse is not requested again.
						pageid++;
						JSONArray data = new JSONObject(response).getJSONArray("list");
						for (int i = 0; i < data.length(); i++)
							list.put(data.get(i));
						int start = count.size();
						int end = list.length();
						// New rows become visible only while the loaded length stays within the
						// reply's total. With 20 rows shown, a total of 25 and a page of 10, end
						// is 30, so count stays at 20 while list grows to 30.
						if (end <= new JSONObject(response).getInt("total")) {
							for (int i = start; i < end; i++)
								count.add(null);
						}
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(String message) {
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
			// getItem and getItemId return placeholders; the row click handler reads adapter.list
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_newhouse, null);
				holder.ImageUrl = (ImageView) convertView.findViewById(R.id.ImageUrl);
				holder.BuildingName = (TextView) convertView.findViewById(R.id.BuildingName);
				holder.BuildingMean = (TextView) convertView.findViewById(R.id.BuildingMean);
				holder.AgentCount = (TextView) convertView.findViewById(R.id.AgentCount);
				holder.CustomerCount = (TextView) convertView.findViewById(R.id.CustomerCount);
				holder.Commission = (TextView) convertView.findViewById(R.id.Commission);
				holder.customer = (TextView) convertView.findViewById(R.id.customer);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// position always has a row in list, because count only ever grows up to list's
				// length.
				final JSONObject data = this.list.getJSONObject(position);
				// The name line is QuYuName in square brackets followed by BuildingName; the price
				// line puts a label before BuildingMean.
				holder.BuildingName.setText("["+data.getString("QuYuName") + "]"+ data.getString("BuildingName"));
				holder.BuildingMean.setText("均价" + data.getString("BuildingMean"));
				holder.AgentCount.setText(data.getString("AgentCount"));
				holder.CustomerCount.setText(data.getString("CustomerCount"));
				holder.Commission.setText(data.getString("Commission"));
				ImageLoader.getInstance().displayImage(list.getJSONObject(position).getString("ImageUrl"), holder.ImageUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The customer link opens the reporting form with no building preselected.
			holder.customer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getApplicationContext(),NewHouseCustomer.class));
				}
			});
			return convertView;
		}

		class ViewHolder {
			ImageView ImageUrl;
			TextView BuildingName;
			TextView BuildingMean;
			TextView AgentCount;
			TextView CustomerCount;
			TextView Commission;
			TextView customer;
		}
	}
}
