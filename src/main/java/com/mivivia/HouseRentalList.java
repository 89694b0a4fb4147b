/*
 * Shows a filterable, paged list of rental listings with batch and per-row actions. onCreate loads
 * the first page through getList and the filter choices through GetListPara. The four header
 * labels open a popup of filter entries, and picking one resets pageid to 1 and reloads.
 * ListAdapter holds the loaded rows and their checkbox state and appends later pages as the list
 * is scrolled. The fields all, type, lp, sort and pageid are the request parameters shared by
 * every reload. Any successful publish, unpublish, delete or refresh call reloads from page 1,
 * which also clears all selections.
 */
package com.mivivia;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup.LayoutParams;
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

public class HouseRentalList extends Activity implements OnClickListener {

	MainHttp http = new MainHttp();
	JSONObject paramJson = new JSONObject();
	ListAdapter adapter;
	CheckBox checkAll;
	PopupWindow popupWindow;
	TextView text1, text2, text3, text4;
	TextAdapter adapter1, adapter1S, adapter2, adapter3, adapter4;
	ListView listView2;
	/**
	 * Tells the shared clickListener which filter popup is open: 1 to 4 for text1 to text4, set in
	 * onClick before popWindow runs.
	 */
	int chooseid;
	/**
	 * Number of checked rows. It gates the batch buttons in onClick, is raised and lowered by each
	 * row's checkbox, is set to the row count by select-all, and is reset to 0 by getList.
	 */
	int checkNum;

	/**
	 * Filter codes sent with every GetCzfList request, all starting at "0". The value of all also
	 * picks the batch and row button labels and the server function used in CzfPublishing.
	 */
	String all = "0";
	String type = "0";
	String lp = "0";
	String sort = "0";

	/**
	 * Next page number to request. It starts at 1, is reset to 1 before each full reload, and
	 * rises by one after each page that loads.
	 */
	int pageid = 1;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_list);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("出租房");
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);
		getList();
		GetListPara();
		checkAll = (CheckBox) findViewById(R.id.check);
		checkAll.setOnClickListener(this);
		Button refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		Button goButton = (Button) findViewById(R.id.goButton);
		goButton.setOnClickListener(this);
		initView();
	}

	/**
	 * Labels the batch button from all. The first test uses contains, so any code containing the
	 * character 0 takes the first branch before the exact matches for "1" and "2" are tried. This
	 * is called again after every change of all so the label follows the filter.
	 */
	public void initView() {
		Button updown = (Button) findViewById(R.id.updown);
		updown.setOnClickListener(this);
		if (all.contains("0")) {
			updown.setText("批量下架");
		} else if (all.equals("1")) {
			updown.setText("批量上架");
		} else if (all.equals("2")) {
			updown.setText("批量删除");
		}
	}

	/**
	 * Fetches the four filter option lists in one request and builds their adapters when it
	 * returns. adapter1S is built from the nested ParaList of the first entry in the "alllist"
	 * group, which popWindow shows as a second-level list.
	 */
	public void GetListPara() {
		http.GetCzfListPara(new ResponseHandler() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result.toString());
					adapter1 = getAdapter(json.getJSONObject("alllist")
							.getJSONArray("ParaList"));
					adapter1S = getAdapter(json.getJSONObject("alllist")
							.getJSONArray("ParaList").getJSONObject(0)
							.getJSONArray("ParaList"));
					adapter2 = getAdapter(json.getJSONObject("typelist")
							.getJSONArray("ParaList"));
					adapter3 = getAdapter(json.getJSONObject("lplist")
							.getJSONArray("ParaList"));
					adapter4 = getAdapter(json.getJSONObject("sortlist")
							.getJSONArray("ParaList"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorInfo) {

			}
		});
	}

	/**
	 * Turns each object's ParaName and ParaID into an unselected AdapterData, keeping array order.
	 * It returns null if any entry lacks either key.
	 */
	public TextAdapter getAdapter(JSONArray ParaList) {
		try {
			ArrayList<AdapterData> list = new ArrayList<AdapterData>();
			for (int i = 0; i < ParaList.length(); i++) {
				String ParaName = ParaList.getJSONObject(i).getString(
						"ParaName");
				String ParaID = ParaList.getJSONObject(i).getString("ParaID");
				list.add(new AdapterData(ParaName, ParaID, false));
			}
			return new TextAdapter(list, HouseRentalList.this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressLint("InflateParams")
	public void popWindow(TextAdapter adapter) {
		View view = LayoutInflater.from(this).inflate(R.layout.text_list, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(clickListener);
		listView2 = (ListView) view.findViewById(R.id.listView2);
		listView2.setAdapter(adapter1S);
		listView2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Picking a sub-entry sets all and the first label, then reloads from page 1 and
				// relabels the batch button.
				popupWindow.dismiss();
				all = adapter1S.getData().get(position).item_code;
				text1.setText(adapter1S.getData().get(position).item_text);
				pageid = 1;
				getList();
				initView();
			}
		});
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mobile_grey30_bg));
		popupWindow.setFocusable(true);
		ImageView line = (ImageView) findViewById(R.id.line);
		popupWindow.showAsDropDown(line);
	}

	/**
	 * Handles a pick in the left list of whichever popup chooseid names. For filter 1, row 0 does
	 * not apply a filter. It only reveals the sub-list, and the popup stays open until a sub-entry
	 * or another row is chosen. Only the all filter changes the batch label, so only that branch
	 * calls initView.
	 */
	private OnItemClickListener clickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			switch (chooseid) {
			case 1:
				if (position == 0) {
					listView2.setVisibility(View.VISIBLE);
				} else {
					popupWindow.dismiss();
					listView2.setVisibility(View.GONE);
					all = adapter1.getData().get(position).item_code;
					text1.setText(adapter1.getData().get(position).item_text);
					pageid = 1;
					getList();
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

	/**
	 * Joins the czfid of every selected row into one string with a trailing comma, so picking ids
	 * 12 and 15 gives "12,15,". The single-row buttons send the same format, for example "12,".
	 * Row indexes in isSelected match positions in ProductList. A type of 0 publishes, unpublishes
	 * or deletes according to all, and any other type refreshes the listings.
	 */
	public void getCzfID(int type) {
		String esfID = "";
		for (int i = 0; i < adapter.count.size(); i++) {
			if (adapter.isSelected.get(i)) {
				try {
					esfID += adapter.ProductList.getJSONObject(i).getString(
							"czfid")
							+ ",";
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (type == 0) {
			CzfPublishing(esfID);
		} else {
			RepershCzfHouses(esfID);
		}
	}

	public void RepershCzfHouses(String czfid) {
		http.RepershCzfHouses(czfid, new ResponseHandler() {
			@Override
			public void onSuccess(String result) {
				pageid = 1;
				getList();
			}

			@Override
			public void onFailure(String errorInfo) {

			}
		});
	}

	/**
	 * Chooses the server function from all, using the same branch order as initView. A code that
	 * contains "0" unpublishes, "1" publishes and "2" deletes. Any other code leaves the function
	 * name empty.
	 */
	public void CzfPublishing(String esfid) {
		String function = "";
		if (all.contains("0")) {
			function = "CancelCzfPublishing";
		} else if (all.equals("1")) {
			function = "PublishingKcCZF";
		} else if (all.equals("2")) {
			function = "DelCzf";
		}
		http.CzfPublishing(function, esfid, new ResponseHandler() {

			@Override
			public void onSuccess(String result) {
				pageid = 1;
				getList();
			}

			@Override
			public void onFailure(String errorInfo) {

			}
		});
	}

	/**
	 * Starts a full reload. A new ListAdapter sends the request for the current pageid from its
	 * constructor, so callers set pageid to 1 first. Because the field is assigned before the
	 * response arrives, the callback's adapter.notifyDataSetChanged() reaches this new instance.
	 * The scroll and item listeners are attached again on each call.
	 */
	public void getList() {
		AppLoading.show(this);
		ListView listview = (ListView) findViewById(R.id.listview);
		checkNum = 0;
		if (checkAll != null) {
			checkAll.setChecked(false);
		}
		adapter = new ListAdapter();
		listview.setAdapter(adapter);
		listview.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// Loads the next page only once scrolling stops with the last row on screen;
					// repeated stops at the bottom while a page is loading are ignored.
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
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
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {
				// The index of the chosen entry, 0 for the first and 1 for the second, is passed
				// to HttpBase.share as which.
				String[] item = new String[] { "分享给朋友", "分享到朋友圈" };
				new AlertDialog.Builder(HouseRentalList.this)
						.setItems(item, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									JSONObject data = adapter.ProductList
											.getJSONObject(position);
									String czfurl = data.getString("czfurl");
									String czfname = data.getString("czfname");
									String fjNumber = data.getString("fjNumber")
											+ "室"
											+ data.getString("ktNumber") + "厅,";
									String mj = data.getString("mj") + "平米,";
									String price = data.getString("price")
											+ "元/月";
									ImageView imgurl = (ImageView) v
											.findViewById(R.id.imgurl);
									// The row's image is copied into a new bitmap while the
									// drawing cache is enabled, before the cache is turned off
									// again.
									imgurl.setDrawingCacheEnabled(true);
									Bitmap bitmap = Bitmap.createBitmap(imgurl
											.getDrawingCache());
									imgurl.setDrawingCacheEnabled(false);
									HttpBase.share(
											getApplicationContext(),
											czfurl,
											czfname,
											fjNumber + mj + price,
											bitmap,
											which);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}).setNegativeButton("取消", null).create().show();
			}
		});
	}

	@Override
	public void onClick(View v) {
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
		case R.id.goButton:
			startActivity(new Intent(getApplicationContext(),
					HomeActivity2s.class));
			break;
		case R.id.updown:
			// Batch actions act only when at least one row is checked. updown goes through
			// CzfPublishing and refresh goes through RepershCzfHouses.
			if (checkNum > 0) {
				getCzfID(0);
			}
			break;
		case R.id.refresh:
			if (checkNum > 0) {
				getCzfID(1);
			}
			break;
		case R.id.check:
			// Select-all covers only the rows loaded so far, that is count.size(). Rows appended
			// later start unchecked even if the box stays ticked.
			if (checkAll.isChecked()) {
				checkNum = adapter.count.size();
				for (int i = 0; i < checkNum; i++) {
					adapter.isSelected.put(i, true);
				}
			} else {
				checkNum = 0;
				for (int i = 0; i < adapter.count.size(); i++) {
					adapter.isSelected.put(i, false);
				}
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * count holds one null per displayed row and serves only as the row count for getCount.
	 * ProductList holds the row data, and isSelected maps each row index to its checkbox state.
	 * getView unboxes isSelected.get(position), so every counted row needs an entry. loading stops
	 * overlapping page requests.
	 */
	class ListAdapter extends BaseAdapter {
		private ArrayList<String> count = new ArrayList<String>();
		private JSONArray ProductList = new JSONArray();
		private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
		private boolean loading = false;

		public ListAdapter() {
			http.GetCzfList(pageid, all, type, lp, sort,
					new ResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								JSONObject json = new JSONObject(result
										.toString());
								// A positive total shows the bottom action bar and hides goLayout.
								// Otherwise the empty-state layout is shown and no rows are added.
								// pageid is advanced only when rows were loaded, so the next
								// upData asks for page 2.
								if (json.getInt("total") > 0) {
									LinearLayout goLayout = (LinearLayout) findViewById(R.id.goLayout);
									goLayout.setVisibility(View.GONE);
									RelativeLayout bottom = (RelativeLayout) findViewById(R.id.bottom);
									bottom.setVisibility(View.VISIBLE);
									ProductList = json.getJSONArray("list");
									for (int i = 0; i < ProductList.length(); i++) {
										count.add(null);
										isSelected.put(i, false);
									}
									pageid++;
									adapter.notifyDataSetChanged();
								} else {
									LinearLayout goLayout = (LinearLayout) findViewById(R.id.goLayout);
									goLayout.setVisibility(View.VISIBLE);
									RelativeLayout bottom = (RelativeLayout) findViewById(R.id.bottom);
									bottom.setVisibility(View.GONE);
								}
								AppLoading.close();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(String errorInfo) {
							AppLoading.close();
						}
					});
		}

		/**
		 * Fetches the page at pageid and splices its list onto ProductList as text. The closing
		 * bracket of the old array becomes a comma, and the new array is appended without its
		 * opening bracket, so "[a,b]" plus "[c]" gives "[a,b,c]". Rows are counted and selection
		 * entries are added only when the merged length is not above the server's total.
		 */
		public void upData() {
			if (loading) {
				return;
			}
			loading = true;
			http.GetCzfList(pageid, all, type, lp, sort,
					new ResponseHandler() {
						@Override
						public void onSuccess(String result) {
							// The flag is cleared before parsing, so a failed parse still allows
							// the next scroll to retry.
							loading = false;
							try {
								pageid++;
								StringBuffer sb = new StringBuffer();
								sb.append(ProductList.toString());
								sb.setCharAt(sb.length() - 1, ',');
								sb.append(new JSONObject(result)
										.getJSONArray("list").toString()
										.substring(1));
								ProductList = new JSONArray(sb.toString());
								int positionStart = count.size();
								int positionEnd = ProductList.length();
								if (positionEnd <= new JSONObject(result)
										.getInt("total")) {
									for (int i = positionStart; i < positionEnd; i++) {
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
						public void onFailure(String errorInfo) {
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

		/**
		 * Reuses row views through ViewHolder and rebinds every field and listener on each call.
		 * The listeners capture this row's data and position, so a recycled view never acts on its
		 * previous row.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_house, null);
				holder.czfname = (TextView) convertView
						.findViewById(R.id.esfname);
				holder.fjNumber = (TextView) convertView
						.findViewById(R.id.fjNumber);
				holder.mj = (TextView) convertView.findViewById(R.id.czmj);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.BYClick = (TextView) convertView
						.findViewById(R.id.BYClick);
				holder.LastEidtDate = (TextView) convertView
						.findViewById(R.id.LastEidtDate);
				holder.SxState = (TextView) convertView
						.findViewById(R.id.SxState);
				holder.updown = (TextView) convertView
						.findViewById(R.id.updown);
				holder.edit = (TextView) convertView.findViewById(R.id.edit);
				holder.refresh = (TextView) convertView
						.findViewById(R.id.refresh);
				holder.imgurl = (ImageView) convertView
						.findViewById(R.id.imgurl);
				holder.check = (CheckBox) convertView.findViewById(R.id.check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				final JSONObject data = ProductList.getJSONObject(position);
				holder.czfname.setText(data.getString("czfname"));
				holder.fjNumber.setText(data.getString("fjNumber") + "室"
						+ data.getString("ktNumber") + "厅");
				holder.mj.setText(data.getString("mj") + "平米");
				holder.price.setText(data.getString("price") + "元/月");
				// The click label always shows the literal 0 and not a value from the row data.
				holder.BYClick.setText("点击：" + 0);
				holder.LastEidtDate.setText(data.getString("LastEidtDate"));
				holder.SxState.setText(data.getString("SxState"));
				holder.check.setChecked(isSelected.get(position));
				ImageLoader.getInstance().displayImage(
						data.getString("imgurl"), holder.imgurl);
				// The row button follows the same code-to-label mapping as initView, and its click
				// sends only this row's id to CzfPublishing.
				if (all.contains("0")) {
					holder.updown.setText("下架");
				} else if (all.equals("1")) {
					holder.updown.setText("上架");
				} else if (all.equals("2")) {
					holder.updown.setText("删除");
				}
				holder.updown.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							CzfPublishing(data.getString("czfid") + ",");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				holder.edit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(
									getApplicationContext(),
									HomeActivity2s.class);
							intent.putExtra("czfID", data.getString("czfid"));
							// The edit screen gets the listing id and its czfTypes value. The
							// goButton in onClick opens the same screen with no extras.
							intent.putExtra("item", data.getInt("czfTypes"));
							startActivity(intent);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				holder.refresh.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							RepershCzfHouses(data.getString("czfid") + ",");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				final CheckBox check = holder.check;
				holder.check.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Updates checkNum and isSelected from the box's new state. Select-all is
						// not re-synced here, so checkAll can stay ticked after a row is
						// unchecked.
						if (check.isChecked()) {
							checkNum++;
							adapter.isSelected.put(position, true);
						} else {
							checkNum--;
							adapter.isSelected.put(position, false);
						}
						adapter.notifyDataSetChanged();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView czfname;
			TextView fjNumber;
			TextView mj;
			TextView price;
			TextView BYClick;
			TextView LastEidtDate;
			TextView SxState;
			TextView updown;
			TextView edit;
			TextView refresh;
			ImageView imgurl;
			CheckBox check;
		}
	}
}
