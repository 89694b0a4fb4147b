/*
 * Lists new-home developments in a paged, pull-to-refresh list that can be filtered by area from a
 * popup and by area plus type through TopPopActivity's result. Bottom-tab taps close the screen
 * and report which tab was chosen. Every reload sets page, then HttpGetNewHouseList sends AreaID,
 * page and TenementType; page 1 replaces the list and later pages append to it. The popup, the
 * activity result and the broadcast receiver each change that shared filter state before
 * reloading. HttpGetNewHouseFilter loads the area options asynchronously, and the popup list gets
 * its adapter only after that request succeeds. A first-run tip mask is shown once, tracked in
 * shared preferences.
 */
package com.mivivia.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activity.SearchHousesActivity;
import com.mivivia.activity.TopPopActivity;
import com.mivivia.adapter.NewHouseFilterAdapter;
import com.mivivia.adapter.NewHouseListAdapter;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.NewHouseFilter;
import com.mivivia.entity.NewHouseList;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.hightlight.HighLight;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.utils.JUtils;

import java.util.List;

/**
 * 新房
 */
public class NewHouseActivity extends BaseActivity implements
		RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener {

	/**
	 * One-based page sent with each list request; the value 1 also tells the success handler to
	 * clear the list first.
	 */
	private int page = 1;

	private EasyRecyclerView recyclerView;
	private NewHouseListAdapter adapter;
	private TextView text_search;
	
	private List<NewHouseList.DataBean> listdata;

	private ListView poplayout_listview;
	private LinearLayout index, two, three, four;
	// 过滤条件
	private NewHouseFilter filter;
	private NewHouseFilterAdapter filterAdapter;
	/**
	 * Stays 0 until the filter response, a popup choice or TopPopActivity's result sets an area
	 * id.
	 */
	private int AreaID = 0;// 区域id
	private int TenementType = 0;// 类型Id .
	private ImageView bar_right1;
	private ImageView bar_right2;
	/**
	 * Index of the highlighted area in filter.getData(); the popup click sets it, and SelecteItem
	 * and the filter response both read it.
	 */
	private int selected = 0;
	private TextView bar_text;
	private NewHouseList info;
	private View view_line;
	private NseHouseBroadcastReceiver receiver;
	private PopwindowUtils utils;
	private int id;
	/**
	 * Both static fields are reset to 0 in onDestroy.
	 */
	public static int area;
	public static int type ;
	
	
	private boolean isFirstIn; //是否首次进入
	private HighLight mHightLight;
	
	/**
	 * Sent as the "HouseCategory" extra when opening the search screen.
	 */
	public static final int TAGType = 21;
	private LinearLayout layout_bottom;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		type = 0;
		area = 0;
		// Pairs with the registration in onCreate; each onCreate registers a new receiver that
		// this call removes.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_new_house);
			receiver = new NseHouseBroadcastReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.mivivia.newhouse");
			registerReceiver(receiver, filter);
			// Defaults to true, so the mask shows until isFirst has stored false.
			isFirstIn = getSharedPreferences("first_pref",
					MODE_PRIVATE).getBoolean("newHouse", true);
			if (isFirstIn) {
				final View view =  findViewById(R.id.iv_right2);
				// Posting delays the mask until after layout, when the two top-right icons have
				// positions HighLight can measure.
				view.post(new Runnable() {
					@Override
					public void run() {
						showTipMask();
					}});
			}
			// The flag is stored at once, before the posted mask runs, so the mask appears on the
			// first onCreate only.
			isFirst(); //记录已进入过，之后不再显示蒙版
			MyActivityManager.getActivityStack();
			// A placeholder filter is set until the server response replaces this field in
			// HttpGetNewHouseFilter.
			this.filter = new NewHouseFilter();
			initView();
			// Both requests are asynchronous; the first list request goes out with AreaID 0 and
			// TenementType 0, before any area is known.
			HttpGetNewHouseFilter();
			onRefresh();
	}
	
	private void isFirst() {
		SharedPreferences.Editor editor = getSharedPreferences(
				"first_pref", MODE_PRIVATE).edit();
		editor.putBoolean("newHouse", false);
		// commit writes synchronously and returns only when the write has finished.
		editor.commit();
	}

	private void initView() {
		text_search = (TextView) findViewById(R.id.text_search);
		text_search.setOnClickListener(this);
		
		layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
		index = (LinearLayout) findViewById(R.id.index);
		two = (LinearLayout) findViewById(R.id.two);
		three = (LinearLayout) findViewById(R.id.three);
		four = (LinearLayout) findViewById(R.id.four);
		index.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		
		View view = LayoutInflater.from(this).inflate(R.layout.pop_listview,
				null);
		bar_right1 = (ImageView) findViewById(R.id.iv_right1);
		bar_right2 = (ImageView) findViewById(R.id.iv_right2);
		view_line = findViewById(R.id.view_line);

		// The popup uses the inflated pop_listview layout and is anchored at view_line; the area
		// list lives inside that layout.
		utils = new PopwindowUtils(view_line, this, view, false);
		poplayout_listview = (ListView) view.findViewById(R.id.poplayout_listview);

		bar_right1.setVisibility(View.VISIBLE);
		bar_right2.setVisibility(View.VISIBLE);
		bar_right1.setOnClickListener(this);
		bar_right2.setOnClickListener(this);
		bar_text = (TextView) findViewById(R.id.tv_top);

		bar_right1.setImageResource(R.mipmap.newhousesearch);
		bar_right2.setImageResource(R.mipmap.client);
		bar_text.setText("新房");
		recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		adapter = new NewHouseListAdapter(this);

		recyclerView.setAdapterWithProgress(adapter);

		recyclerView.setRefreshingColorResources(R.color.index_tittle,
				R.color.textRed, R.color.black);
		adapter.setMore(R.layout.view_more, this);
		adapter.setNoMore(R.layout.view_nomore);

		recyclerView.setRefreshListener(this);

		adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// Only non-negative positions are used to index getAllData().
				if (position >= 0) {
					// 跳转详情界面
					Intent intent = new Intent(NewHouseActivity.this, NewHouseDetailActivity.class);
					intent.putExtra("BuildingID", adapter.getAllData().get(position).getBuildingID());
					JUtils.Log("info", "BuildingID：：" + adapter.getAllData().get(position).getBuildingID());
					startActivity(intent);
				}

			}
		});

		poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long rowId) {
				// Popup rows map one-to-one onto filter.getData(), because filterAdapter was built
				// on that list, so the same position gives the area id.
				AreaID = filter.getData().get(position).getQuYuID();
				selected = position;
				utils.closePopupWindow();
				// SelecteItem and notifyDataSetChanged move the highlight; onRefresh then reloads
				// page 1 with the new AreaID and keeps the current TenementType.
				SelecteItem();
				filterAdapter.notifyDataSetChanged();
				onRefresh();
			}
		});
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(
					RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

			}

		});

	}

	private void HttpGetNewHouseFilter() {

		HttpBase.HttpGetNewHouseFilter(new MyCallBack() {

			@Override
			public void onOkSuccess(String result) {
				Gson gson = new Gson();
				// Replaces the placeholder filter created in onCreate.
				filter = gson.fromJson(result, NewHouseFilter.class);
				if (filter.getData() != null) {

					// Marks the entry at selected, index 0 on the first load, before the adapter
					// is built on the same list.
					SelecteItem();
					filterAdapter = new NewHouseFilterAdapter(NewHouseActivity.this,
							R.layout.item_popwindow, filter.getData());
					poplayout_listview.setAdapter(filterAdapter);
					// The initial list request has already gone out by this point, so this AreaID
					// takes effect on the next reload.
					AreaID = filter.getData().get(selected).getQuYuID();
				}

			}

			@Override
			public void onFailure(String error) {
			}
		});

	}

	/*
	 * 获取新房列表
	 */
	private void HttpGetNewHouseList() {
		HttpBase.HttpGetNewHouseList(new MyCallBack() {

			@Override
			public void onOkSuccess(String result) {
				// Page 1 clears old rows so a refresh replaces the list; higher pages are appended
				// after the existing rows.
				info = GsonUtils.toBean(result, NewHouseList.class);
				if (page == 1) {
					adapter.clear();
				}
				listdata = info.getData();
				adapter.addAll(listdata);

				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String error) {
				// A failed load-more steps page back and pauses the footer so it can be retried; a
				// failed refresh only stops the spinner.
				if (page > 1) {
					page -= 1;
					adapter.pauseMore();
				} else {
					recyclerView.setRefreshing(false);
				}
			}
		}, AreaID, "", page, TenementType);

	}

	@Override
	public void onRefresh() {
		// Resetting to 1 means a successful response replaces the rows instead of appending to
		// them.
		page = 1;
		HttpGetNewHouseList();

	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// The page count goes up before the request and is lowered again on failure, so that page is
		// requested again on the next load.
		page += 1;
		HttpGetNewHouseList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tabs one, three and four finish with result codes 1, 3 and 4 for the caller; tab two
		// instead broadcasts a page switch.
		case R.id.index:
			setResult(1);
			this.finish();
			break;
		case R.id.two:
			// 检查菜单是否开放
			if (LonginData.list != null && LonginData.list.size() > 3) {
				if ("发布".equals(LonginData.list.get(1).getMenuName()) 
						&& LonginData.list.get(1).getIsEnable() == 0) {
					JUtils.Toast("该功能尚未开放");
					return;
				}
			}
			// Broadcast with action "切换界面" and page 2 before this screen closes.
			Intent intent =new Intent("切换界面");
			intent.putExtra("page", 2); //切换到发布界面
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sendBroadcast(intent);
			this.finish();
			break;
		case R.id.three:
			// 检查菜单是否开放
			if (LonginData.list != null && LonginData.list.size() > 3) {
				if ("问答".equals(LonginData.list.get(2).getMenuName()) 
						&& LonginData.list.get(2).getIsEnable() == 0) {
					JUtils.Toast("该功能尚未开放");
					return;
				}
			}
			setResult(3);
			this.finish();
			break;
		case R.id.four:
			setResult(4);
			this.finish();
			break;
		case R.id.iv_right1:// 右上角选择图标
			Intent iview = new Intent(this, TopPopActivity.class);
			// Request code 10 is the one onActivityResult matches to apply the chosen area and
			// type.
			startActivityForResult(iview, 10);
			break;
		case R.id.iv_right2:// 跳转客户页面
			Intent intent2 = new Intent(this, ClientActivity.class);
			startActivity(intent2);

			break;
		case R.id.text_search:// 搜索
			Intent search = new Intent(this, SearchHousesActivity.class);
			search.putExtra("HouseCategory",TAGType);
			startActivity(search);
			
			break;
		default:
			break;
		}
	}

	/**
	 * 设置是否选中
	 */
	public void SelecteItem() {

		// Each entry is replaced by a new bean holding only the id, the name and the flag; with
		// selected 2 of 4, only index 2 is flagged true. Any other fields of the original entries
		// are not carried over.
		for (int i = 0; i < filter.getData().size(); i++) {
			NewHouseFilter.DataBean dataBean = new NewHouseFilter.DataBean();
			dataBean.setQuYuID(filter.getData().get(i).getQuYuID());
			dataBean.setQuYuName(filter.getData().get(i).getQuYuName());
			if (i == selected) {
				dataBean.setIsselecte(true);
			} else {
				dataBean.setIsselecte(false);
			}
			filter.getData().set(i, dataBean);
		}
	}
	
	private void showTipMask() {
		// Both tips are placed below their icon: the top margin is the rect's top plus its height,
		// so top 50 and height 40 give 90.
		mHightLight = new HighLight(this)
		.addHighLight(R.id.iv_right1, R.layout.info_new_house_up, true, "center", 
				new HighLight.OnPosCallback() {
					@Override
					public void getPos(float rightMargin, float bottomMargin, RectF
							rectF, HighLight.MarginInfo marginInfo) {
							marginInfo.rightMargin = rightMargin;
							marginInfo.topMargin = rectF.top + rectF.height();
						}
					})
		.addHighLight(R.id.iv_right2, R.layout.info_new_house_right_up, true, "center", 
				new HighLight.OnPosCallback() {
					@Override
					public void getPos(float rightMargin, float bottomMargin, RectF
							rectF, HighLight.MarginInfo marginInfo) {
							marginInfo.rightMargin = rightMargin;
							marginInfo.topMargin = rectF.top + rectF.height();
						}
					});
		mHightLight.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK for request 10 applies; both ids are replaced, and a missing extra
		// becomes 0.
		if (resultCode == RESULT_OK
				&& requestCode == 10) {
			AreaID = data.getIntExtra("areaId", 0); // 区域id
			TenementType = data.getIntExtra("typeId", 0); // 类型id
			onRefresh();
		}

	}

	/**
	 * Reloads page 1 with the current AreaID and TenementType whenever the "com.mivivia.newhouse"
	 * broadcast arrives while this activity is registered.
	 */
	class NseHouseBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if("com.mivivia.newhouse".equals(intent.getAction())){
			onRefresh();
			}
			
		}
		
	}
	

}
