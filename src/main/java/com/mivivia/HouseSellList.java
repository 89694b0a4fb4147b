/*
 * Shows a paged list of second-hand house listings for sale, with four filter dropdowns, row check
 * boxes and batch actions. Filter options arrive once from GetListPara and are turned into
 * TextAdapter lists. Each filter pick stores a code in all, type, lp or sort, resets pageid to 1
 * and calls getList, which builds a fresh ListAdapter whose constructor fetches that page.
 * Scrolling to the bottom appends further pages. Checked rows are tracked in the adapter's
 * isSelected map and the checkNum counter. Batch and per-row actions send comma-terminated listing
 * IDs and reload from page 1 on success.
 */
package com.mivivia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.adapter.TextAdapter;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.AdapterData;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 二手房出售
 * */
public class HouseSellList extends Activity implements  OnClickListener{
	MainHttp http = new MainHttp();
	JSONObject paramJson = new JSONObject();
	CheckBox checkAll;
	/**
	 * adapter1 holds the top level of "alllist", and adapter1S holds the sublist nested in its
	 * first entry; adapter2 to adapter4 back filters two to four.
	 */
	TextAdapter adapter1,adapter1S,adapter2,adapter3,adapter4;
	PopupWindow popupWindow;
	ListView listView2;
	/**
	 * Set to 1 to 4 in onClick before a popup opens, so clickListener knows which filter's list
	 * was tapped.
	 */
	int chooseid;
	TextView text1,text2,text3,text4;
	ListAdapter adapter;
	/**
	 * Current filter codes sent with every GetEsfList call; all also chooses the batch action and
	 * the button labels.
	 */
	String all = "0",type="0",lp="0",sort="0";
	
	/**
	 * Handles taps on the popup's main list, reads the chosen row from the adapter that matches
	 * chooseid, stores its code and label, and reloads from page 1.
	 */
	private OnItemClickListener clickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

			switch (chooseid) {
			case 1:
				// Row 0 of the first filter does not apply a filter; it reveals listView2 with the
				// nested adapter1S options instead.
				if (position == 0) {
					listView2.setVisibility(View.VISIBLE);
				} else {
					popupWindow.dismiss();
					listView2.setVisibility(View.GONE);
					all = adapter1.getData().get(position).item_code;
					text1.setText(adapter1.getData().get(position).item_text);
					pageid = 1;
					getList();
					// all has changed, so the batch button label must be recomputed.
					initView();
				}

				break;
			case 2:
				popupWindow.dismiss();
				type = adapter2.getData().get(position).item_code;
				text2.setText(adapter2.getData().get(position).item_text);
				pageid = 1;
				getList();
				break;
			case 3:
				popupWindow.dismiss();
				lp = adapter3.getData().get(position).item_code;
				text3.setText(adapter3.getData().get(position).item_text);
				pageid = 1;
				getList();
				break;
			case 4:
				popupWindow.dismiss();
				sort = adapter4.getData().get(position).item_code;
				text4.setText(adapter4.getData().get(position).item_text);
				pageid = 1;
				getList();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_list); 
		
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);
		
		// Runs before checkAll is assigned, which is why getList checks checkAll for null.
		getList();
		
		// Asynchronous, so adapter1 to adapter4 stay null until its response is parsed.
		GetListPara();
		
		checkAll = (CheckBox)findViewById(R.id.check);
		checkAll.setOnClickListener(this);
		((Button)findViewById(R.id.refresh)).setOnClickListener(this);
		((Button)findViewById(R.id.goButton)).setOnClickListener(this);
		initView();
	}
	
	public void initView(){
		Button updown = (Button)findViewById(R.id.updown);
		updown.setOnClickListener(this);
		// contains is tested before the equals checks, so any code that includes a 0 gets the
		// first label; Publishing uses the same order to pick its function.
		if (all.contains("0")) {
			updown.setText("批量下架");
		}else if (all.equals("1")) {
			updown.setText("批量上架");
		}else if (all.equals("2")) {
			updown.setText("批量删除");
		}
	}
	
	/*获取房源参数*/
	public void GetListPara(){
		// Builds the five option adapters from one response. If a key is missing, the
		// JSONException skips every later assignment, so those adapters keep their old values.
		http.GetListPara(new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject object = new JSONObject(response.toString());
					adapter1 = getAdapter(object.getJSONObject("alllist").getJSONArray("ParaList"));
					adapter1S = getAdapter(object.getJSONObject("alllist").getJSONArray("ParaList").getJSONObject(0).getJSONArray("ParaList"));
					adapter2 = getAdapter(object.getJSONObject("typelist").getJSONArray("ParaList"));
					adapter3 = getAdapter(object.getJSONObject("lplist").getJSONArray("ParaList"));
					adapter4 = getAdapter(object.getJSONObject("sortlist").getJSONArray("ParaList"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onFailure(String message) {
				
				
			}
		});
	}
	
	/**
	 * Turns each element's ParaName and ParaID into an unchecked AdapterData. Returns null if any
	 * element lacks either field.
	 */
	public TextAdapter getAdapter(JSONArray array) {
			try {
				ArrayList<AdapterData> dataList = new ArrayList<AdapterData>();
				for (int i = 0; i < array.length(); i++) {
					String ParaName = array.getJSONObject(i).getString("ParaName");
					String ParaID = array.getJSONObject(i).getString("ParaID");
					dataList.add(new AdapterData(ParaName, ParaID, false));
				}
				return new TextAdapter(dataList, HouseSellList.this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
	}
	
	/* 弹出框 */
		public void popWindow(TextAdapter adapter) {

			// Inflates a new popup on every open and replaces popupWindow, so the listeners always
			// dismiss the latest one.
			View cv = LayoutInflater.from(HouseSellList.this).inflate(R.layout.text_list, null);

			ListView listView = (ListView) cv.findViewById(R.id.listView);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(clickListener);

			// The second list is always bound to adapter1S; its click applies a first-filter
			// sub-option exactly as clickListener does.
			listView2 = (ListView) cv.findViewById(R.id.listView2);
			listView2.setAdapter(adapter1S);
			listView2.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					popupWindow.dismiss();
					all = adapter1S.getData().get(position).item_code;
					text1.setText(adapter1S.getData().get(position).item_text);
					pageid = 1;
					getList();
					initView();
				}
			});

			// Passing -1 for width and height means MATCH_PARENT. The popup is made focusable and
			// given a background before showing, and it drops down below the line image.
			popupWindow = new PopupWindow(cv, -1, -1, false);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
			popupWindow.setFocusable(true);
			popupWindow.showAsDropDown((ImageView) findViewById(R.id.line));
		}
	
	/*获取esfID*/
	public void getEsfID(int type){
		// Joins the IDs and codes of the checked rows, each followed by a comma. For example, rows
		// 0 and 2 with IDs 11 and 13 give "11,13,". Type 0 runs the publish or unpublish or delete
		// action; any other type runs the refresh.
		String esfID = "";
		String esfCode = "";
		for (int i = 0; i < adapter.count.size(); i++) {
			if (adapter.isSelected.get(i)) {
				try {
					esfID+=adapter.ProductList.getJSONObject(i).getString("esfID")+",";
					esfCode+=adapter.ProductList.getJSONObject(i).getString("esfCode")+",";
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (type==0) {
			Publishing(esfID);
		}else {
			RepershHouses(esfID,esfCode);
		}
		
	}
	
	
	/*刷新房源*/
	public void RepershHouses(String esfid,String esfCode){
		// On success, reloads the list from page 1, which also clears every check mark. Failures
		// are ignored.
		http.RepershHouses(esfid, esfCode, new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				pageid = 1;
				getList();
			}
			
			@Override
			public void onFailure(String message) {
			}
		});
	}
	
	/*批量上下架*/
	public void Publishing(String esfid){
		// Picks the server function from all in the same order as initView, so the action matches
		// the button label.
		String function = "";
		if (all.contains("0")) {
			function = "CancelPublishing";
		}else if (all.equals("1")) {
			function = "PublishingKcESF";
		}else if (all.equals("2")) {
			function = "DelEsf";
		}
		http.Publishing(function, esfid, new ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				pageid = 1;
				getList();
			}
			
			@Override
			public void onFailure(String message) {
			}
		});
	}
	
	
	/**
	 * Number of checked rows. The batch buttons do nothing while it is 0, and getList resets it.
	 */
	int checkNum;//checkbox点击数目
	/**
	 * Next page to request. ListAdapter increments it after each successful load.
	 */
	int pageid = 1;
	/**
	 * Discards the current adapter and starts over. The loading dialog shown here is closed by
	 * ListAdapter's response callbacks.
	 */
	public void getList(){
		AppLoading.show(HouseSellList.this);
		ListView listview = (ListView)findViewById(R.id.listview);
		checkNum = 0;
		if (checkAll != null) {
			checkAll.setChecked(false);
		}
		adapter = new ListAdapter();
		listview.setAdapter(adapter);
		listview.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fetches the next page only once scrolling stops with the last row visible;
				// upData's loading flag drops repeat calls.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view
								.getCount() - 1) {
					adapter.upData();
				}
			}
		});
		
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, final View v,
					final int arg2, long arg3) {
				
				// The index of the chosen share option, 0 or 1, is passed to HttpBase.share as
				// which.
				String[] items = new String[] { "分享给朋友", "分享到朋友圈" };
				new AlertDialog.Builder(HouseSellList.this).setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							JSONObject data = adapter.ProductList.getJSONObject(arg2);
							String esfurl = data.getString("esfurl");
							String esfname = data.getString("esfname");
							// With fjNumber 3, ktNumber 2, czmj 89 and price 120, desc becomes
							// "3室2厅,89平米,120万".
							String desc = data.getString("fjNumber")+"室"+data.getString("ktNumber")+"厅,";
							desc+=data.getString("czmj")+"平米,";
							desc+=data.getString("price")+"万";
							ImageView imgurl =(ImageView) v.findViewById(R.id.imgurl);
							imgurl.setDrawingCacheEnabled(true);
							// The bitmap is copied before the drawing cache is turned off, because
							// turning it off discards the cached bitmap.
							Bitmap bitmap = Bitmap.createBitmap(imgurl.getDrawingCache());
							imgurl.setDrawingCacheEnabled(false);
							HttpBase.share(getApplicationContext(), esfurl, esfname, desc, bitmap, which);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} ).setNegativeButton("取消", null).create().show();
				
			}
		});
	}


	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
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
		case R.id.goButton:
			Intent intent = new Intent(getApplicationContext(),HomeActivity2.class);
			startActivity(intent);
			break;
		case R.id.updown:
			// Batch actions run only when at least one row is checked.
			if (checkNum>0) {
				getEsfID(0);
			}
			break;
		case R.id.refresh:
			if (checkNum>0) {
				getEsfID(1);
			}
			break;
		case R.id.check:
			if (checkAll.isChecked()) {
				// Select-all marks every loaded row and sets the counter to the row count;
				// unchecking clears both. notifyDataSetChanged then redraws the row check boxes.
				checkNum = adapter.count.size();
				for(int i=0;i<checkNum;i++){
					adapter.isSelected.put(i, true);
				}
			}else {
				checkNum = 0;
				for(int i=0;i<adapter.count.size();i++){
					adapter.isSelected.put(i, false);
				}
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}
	
	//list实体类listview适配器
		class ListAdapter extends BaseAdapter{
			//初始化
			private ArrayList<String> count = new ArrayList<String>();
			private JSONArray ProductList = new JSONArray();
			/**
			 * Maps row position to checked state. An entry is added for every row appended to
			 * count.
			 */
			private HashMap<Integer, Boolean> isSelected;
			/**
			 * True while a next-page request is in flight.
			 */
			private boolean loading = false;
			public ListAdapter() {
				isSelected = new HashMap<Integer, Boolean>();
				// Loads page pageid with the current filters. If total is above 0, it shows the
				// list and the bottom bar; otherwise it shows goLayout.
				http.GetEsfList(pageid, all, type, lp, sort, new ResponseHandler() {
					
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject object = new JSONObject(response.toString());
							if (object.getInt("total")>0) {
								((LinearLayout)findViewById(R.id.goLayout)).setVisibility(View.GONE);
								((RelativeLayout)findViewById(R.id.bottom)).setVisibility(View.VISIBLE);
								ProductList = object.getJSONArray("list");
								for (int i=0;i<ProductList.length();i++) {
									count.add(null);
									isSelected.put(i, false);
								}
								pageid++;
								adapter.notifyDataSetChanged();
							}else {
								((LinearLayout)findViewById(R.id.goLayout)).setVisibility(View.VISIBLE);
								((RelativeLayout)findViewById(R.id.bottom)).setVisibility(View.GONE);
							}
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
			public void upData(){
				if (loading) {
					return;
				}
				loading = true;
				http.GetEsfList(pageid, all, type, lp, sort, new ResponseHandler() {
					
					@Override
					public void onSuccess(String response) {
						loading = false;
						try {
							pageid++;
							StringBuffer data = new StringBuffer();
							data.append(ProductList.toString());
							// Splices the arrays as text: the trailing ']' of the current array
							// becomes ',' and the new array is appended without its leading '['.
							// For example, "[a,b]" and "[c]" give "[a,b,c]".
							data.setCharAt(data.length()-1, ',');
							data.append(new JSONObject(response).getJSONArray("list").toString().substring(1));
							ProductList = new JSONArray(data.toString());
							
							int start = count.size();
							int end = ProductList.length();
							// Rows are added to count only while the merged length does not exceed
							// total. With total 25, 20 loaded and 10 more received, 30 > 25, so no
							// rows are added.
							if (end<=new JSONObject(response).getInt("total")) {
								for (int i=start;i<end;i++) {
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
			public Object getItem(int arg0) {
				return arg0;
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					holder=new ViewHolder();
					convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_house, null);
					holder.esfname=(TextView)convertView.findViewById(R.id.esfname);
					holder.fjNumber=(TextView)convertView.findViewById(R.id.fjNumber);
					holder.czmj=(TextView)convertView.findViewById(R.id.czmj);
					holder.price=(TextView)convertView.findViewById(R.id.price);
					holder.BYClick=(TextView)convertView.findViewById(R.id.BYClick);
					holder.LastEidtDate=(TextView)convertView.findViewById(R.id.LastEidtDate);
					holder.SxState=(TextView)convertView.findViewById(R.id.SxState);
					holder.updown=(TextView)convertView.findViewById(R.id.updown);
					holder.edit=(TextView)convertView.findViewById(R.id.edit);
					holder.refresh=(TextView)convertView.findViewById(R.id.refresh);
					holder.imgurl=(ImageView)convertView.findViewById(R.id.imgurl);
					holder.check=(CheckBox)convertView.findViewById(R.id.check);
					convertView.setTag(holder);
				}else{
					holder = (ViewHolder)convertView.getTag();
				}
				
				try {
					final JSONObject data = ProductList.getJSONObject(position);
					holder.esfname.setText(data.getString("esfname"));
					holder.fjNumber.setText(data.getString("fjNumber")+"室"+data.getString("ktNumber")+"厅");
					holder.czmj.setText(data.getString("czmj")+"平米");
					holder.price.setText(data.getString("price")+"万");
					holder.BYClick.setText("点击："+data.getString("BYClick"));
					holder.LastEidtDate.setText(data.getString("LastEidtDate"));
					holder.SxState.setText(data.getString("SxState"));
					// The state comes from isSelected, so a recycled row shows its own position's
					// check state.
					holder.check.setChecked(isSelected.get(position));
					ImageLoader.getInstance().displayImage(data.getString("imgurl"), holder.imgurl);
					if (all.contains("0")) {
						holder.updown.setText("下架");
					}else if (all.equals("1")) {
						holder.updown.setText("上架");
					}else if (all.equals("2")) {
						holder.updown.setText("删除");
					}
					// Acts on this single row, using the same comma-terminated ID format as the
					// batch path.
					holder.updown.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							try {
								Publishing(data.getString("esfID")+",");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					/*编辑按钮*/
					holder.edit.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							try {
								Intent intent = new Intent(getApplicationContext(),HomeActivity2.class);
								intent.putExtra("esfID", data.getString("esfID"));
								// Opens the editor with this listing's esfID and its esfTypes
								// passed as "item".
								intent.putExtra("item", data.getInt("esfTypes"));
								startActivity(intent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					/*刷新按钮*/
					holder.refresh.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							try {
								RepershHouses(data.getString("esfID")+",",data.getString("esfCode")+",");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					/*多选*/
					final CheckBox check = holder.check;
					// A click listener rather than a checked-change listener, so the setChecked
					// call above does not change checkNum.
					holder.check.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (check.isChecked()) {
								checkNum++;
								adapter.isSelected.put(position,true);
							}else {
								checkNum--;
								adapter.isSelected.put(position,false);
							}
							adapter.notifyDataSetChanged();
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				return convertView;
			}
			
			class ViewHolder{
				TextView esfname,fjNumber,czmj,price,BYClick,LastEidtDate;
				TextView SxState,updown,refresh,edit;
				ImageView imgurl;
				CheckBox check;
			}
		}
}
