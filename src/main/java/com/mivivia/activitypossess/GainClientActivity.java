/*
 * Shows the paged list of grabbed customer records, with a sort popup, a call dialog and a bottom
 * navigation bar. onCreate wires the views and the list, then requests the first page.
 * Pull-to-refresh and the list's load-more footer both go through RefreshAndLoadMore, which
 * resends the request using the shared fields operateType, sort and PageIndex. Tapping the sort
 * title builds a MyPopupWindow and fetches the sort groups; picking a right-hand item stores the
 * new sort and reloads from page one. Each list row can open a call dialog through OnDial, and the
 * four bottom tabs broadcast a page number and close this screen.
 */
package com.mivivia.activitypossess;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.GainClientAdapter;
import com.mivivia.entity.HistoryGainInfo;
import com.mivivia.entity.HistoryParamInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.view.CustomDialog;
import com.mivivia.view.MyPopupWindow;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/**已抢获客源 -> 抢到客源列表*/
public class GainClientActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, GainClientAdapter.OnItemViewClickListener {
	//标题
	private TextView tv_top;
	//右边标题
	private TextView tv_right;
	private LinearLayout layout_bottom;
	/**
	 * Bottom tabs; onClick maps them to page numbers 1 to 4.
	 */
	private LinearLayout index;
	private LinearLayout two;
	private LinearLayout three;
	private LinearLayout four;
	/**客户列表Recyclerview*/
	private EasyRecyclerView erv_house_list;
	/**排序对象*/
	private MyPopupWindow myPopupWindow;
	/**获客列表adapter*/
	private GainClientAdapter adapter;
	/**
	 * Only the rows of the most recent response; the adapter holds the accumulated rows across
	 * pages.
	 */
	private List<HistoryGainInfo.DataBean> list;
	/**
	 * Sort groups from the last parameter response; refetched every time the popup opens.
	 */
	private HistoryParamInfo ParamInfo;
	private HistoryParamInfo.DataBean.CustomerParamBean customeParam;
	private HistoryParamInfo.DataBean.CustomerParamBean.ListParamBean customeListParam;
	/**加载更多页数*/
	private int PageIndex=1;
	//已选 组别位置
	private int groupSelect=0;
	//已选 子项位置
	private int childSelect=0;
	//操作类型
	private int operateType=0;
	//排序
	private int sort=-1;
	/**
	 * Broadcast action sent by the bottom tabs of this screen and of GainHouseActivity; the extra
	 * "page" carries 1 to 4.
	 */
	public static final String CHANGE_PAGE="切换界面";
	/**
	 * Most recent call dialog; each OnDial replaces it.
	 */
	private CustomDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gain_client);
		MyActivityManager.getActivityStack();
		//初始化控件
		initView();
		//初始化列表
		initReCyclerView();
		//http加载数据
		HttpGetGrabHouseCustomerHistory(operateType,sort);
	}
	public void initView() {
		tv_top = (TextView)findViewById( R.id.tv_top );
		tv_top.setText("已抢客源");
		tv_right = (TextView)findViewById( R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("排序");
		tv_right.setOnClickListener(this);
		//底部导航点击事件
		layout_bottom= (LinearLayout)findViewById(R.id.layout_bottom);
		index=(LinearLayout)findViewById(R.id.index);
		two=(LinearLayout)findViewById(R.id.two);
		three=(LinearLayout)findViewById(R.id.three);
		four=(LinearLayout)findViewById(R.id.four);
		index.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
	}

	/**初始化Recyclerview*/
	public void initReCyclerView() {
		erv_house_list = (EasyRecyclerView) findViewById(R.id.erv_gain_list);
		erv_house_list.setLayoutManager(new LinearLayoutManager(this));
		DividerDecoration divider = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
		divider.setDrawLastItem(false);
		erv_house_list.addItemDecoration(divider);
		adapter = new GainClientAdapter(this);
		erv_house_list.setAdapterWithProgress(adapter);
		// Registers this activity as the load-more listener, so reaching the view_more footer
		// calls onLoadMore, which requests whatever PageIndex holds at that moment.
		adapter.setMore(R.layout.view_more, this);
		adapter.setNoMore(R.layout.view_nomore);
		// Pull-to-refresh calls onRefresh, which clears the rows and restarts at page 1.
		erv_house_list.setRefreshListener(this);
		erv_house_list.setRefreshingColorResources(R.color.index_tittle,R.color.textRed,R.color.black);
		erv_house_list.setAdapter(adapter);
		adapter.setItemViewClick(this);
	}
	/**
	 * Fetches the sort groups and their child options, re-marks the selection from groupSelect and
	 * childSelect, and hands them to the popup. It must run after myPopupWindow is assigned,
	 * because the callback reads that field when the reply arrives.
	 */
	public void HttpGetHistoryParam(){
		HttpBase.HttpGetGrabHouseCustomerHistoryParm(new MyCallBack() {
			@Override
			public void onOkSuccess(String result) {
				//排序集合
				ParamInfo = GsonUtils.toBean(result, HistoryParamInfo.class);
				//排序 子集合
				List<List<HistoryParamInfo.DataBean.CustomerParamBean.ListParamBean>> list_data = new ArrayList<>();
				// Only the group at groupSelect keeps a selected child, the one at childSelect;
				// every child of other groups is cleared. Example: groupSelect 1 and childSelect 0
				// mark child 0 of group 1 and nothing else.
				for(int i=0;i<ParamInfo.getData().getCustomerParam().size();i++){
					if(i==groupSelect){
						for (int j=0;j<ParamInfo.getData().getCustomerParam().get(i).getListParam().size();j++){
							if(j==childSelect){
								ParamInfo.getData().getCustomerParam().get(i).getListParam().get(j).setSelected(true);
							}else {
								ParamInfo.getData().getCustomerParam().get(i).getListParam().get(j).setSelected(false);
							}
						}
					}else {
						for (int k=0;k<ParamInfo.getData().getCustomerParam().get(i).getListParam().size();k++){
							ParamInfo.getData().getCustomerParam().get(i).getListParam().get(k).setSelected(false);
						}
					}
					list_data.add(ParamInfo.getData().getCustomerParam().get(i).getListParam());
				}
				// 主组 集合
				List<HistoryParamInfo.DataBean.CustomerParamBean> list_group = new ArrayList<>();
				// Marks only the group at groupSelect so the popup highlights it when it opens.
				for(int i=0;i< ParamInfo.getData().getCustomerParam().size();i++){
					if(i==groupSelect){
						ParamInfo.getData().getCustomerParam().get(i).setSelected(true);
					}else {
						ParamInfo.getData().getCustomerParam().get(i).setSelected(false);
					}
					list_group.add(ParamInfo.getData().getCustomerParam().get(i));
				}
				// Groups and child lists are passed in the same order, so list_data.get(i) holds
				// the children of group i.
				myPopupWindow.setData(groupSelect, ParamInfo.getData().getCustomerParam(), list_data);
				myPopupWindow.setLeftOnItemClickListener(new MyPopupWindow.OnItemClickListener() {
					@Override
					public void onLeftItemClick(View v, int position, HistoryParamInfo.DataBean.CustomerParamBean customerParamBean) {
						// A left click only records the group and its operation type; nothing
						// reloads until a child is picked on the right.
						groupSelect = position;
						operateType=customerParamBean.getOperationType();
					}

					@Override
					public void onRightItemClick(View v, int position, HistoryParamInfo.DataBean.CustomerParamBean.ListParamBean listParamBean) {

					}
				});
				myPopupWindow.setRightOnItemClickListener(new MyPopupWindow.OnItemClickListener() {
					@Override
					public void onLeftItemClick(View v, int position, HistoryParamInfo.DataBean.CustomerParamBean customerParamBean) {
					}

					@Override
					public void onRightItemClick(View v, int position, HistoryParamInfo.DataBean.CustomerParamBean.ListParamBean listParamBean) {
						// A child pick stores its index for the next popup, closes the popup,
						// takes its ParamID as sort and reloads from page one with the current
						// operateType.
						childSelect = position;
						JUtils.Log("排序======================"+childSelect);
						myPopupWindow.dismiss();
						sort=listParamBean.getParamID();
						onRefresh();
					}
				});
			}
			@Override
			public void onFailure(String msg) {
				
			}
		});
	}
	/**
	 * Sends one page request with the given type and sort plus PageIndex as read now. PageIndex
	 * changes only on success, so a failed page is requested again on the next load-more.
	 */
	public void HttpGetGrabHouseCustomerHistory(int operationType, int sort){
		HttpBase.HttpGetGrabHouseCustomerHistory(new MyCallBack() {
			@Override
			public void onOkSuccess(String result) {
				// PageIndex 1 means a fresh list: clear the rows and make 2 the next page;
				// otherwise advance by one. Example: refresh sends page 1 and success sets 2;
				// load-more then sends 2 and success sets 3.
				if(PageIndex==1){
					adapter.clear();
					PageIndex=2;
				}else {
					PageIndex++;
				}
				HistoryGainInfo info=GsonUtils.toBean(result,HistoryGainInfo.class);
				list=info.getData();
				adapter.addAll(list);
				adapter.notifyDataSetChanged();
			}
			@Override
			public void onFailure(String msg) {
				// On failure, stop the refresh spinner and pause the load-more footer; PageIndex
				// keeps its value.
				erv_house_list.setRefreshing(false);
				adapter.pauseMore();
				JUtils.Toast("网络异常，请检查网络");
			}
		},operationType,PageIndex,sort);
	}
	@Override
	public void onClick(View v) { 
        switch (v.getId()) {
            case R.id.tv_right:
				// A second tap on the title while the popup is showing only closes it.
				if(myPopupWindow!=null && myPopupWindow.isShowing()){
					myPopupWindow.dismiss();
					return;
				}
				// Each open builds a new popup and refetches the sort parameters, which fill it
				// when they arrive.
				myPopupWindow = new MyPopupWindow(GainClientActivity.this, R.layout.layout_pop_widnow);
				// 显示窗口
				myPopupWindow.showAsDropDown(v);
				HttpGetHistoryParam();
				break;
            case R.id.index:
				// Each bottom tab sends CHANGE_PAGE with its page number from 1 to 4 and then
				// closes this screen; the later cases repeat this with their own numbers.
				Intent broadcast = new Intent(CHANGE_PAGE);
				broadcast.putExtra("page", 1);
				broadcast.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sendBroadcast(broadcast);
				finish();
				break;
			case R.id.two:
				Intent broadcasttwo = new Intent(CHANGE_PAGE);
				broadcasttwo.putExtra("page", 2);
				broadcasttwo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sendBroadcast(broadcasttwo);
				finish();
				break;
			case R.id.three:
				Intent broadcastthree = new Intent(CHANGE_PAGE);
				broadcastthree.putExtra("page", 3);
				broadcastthree.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sendBroadcast(broadcastthree);
				finish();
				break;
			case R.id.four:
				Intent broadcastfour = new Intent(CHANGE_PAGE);
				broadcastfour.putExtra("page", 4);
				broadcastfour.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sendBroadcast(broadcastfour);
				finish();
				break;
        }
	}
	//加载更多
	@Override
	public void onLoadMore() {
		RefreshAndLoadMore();
	}
	//下拉刷新
	@Override
	public void onRefresh() {
		// Clearing the rows and resetting PageIndex to 1 makes the success handler treat the reply
		// as a fresh first page.
		adapter.clear();
		PageIndex=1;
		RefreshAndLoadMore();
	}
	// 刷新及加载更多
	private void RefreshAndLoadMore() {
		// Shared by refresh and load-more; which page is sent depends only on PageIndex.
		HttpGetGrabHouseCustomerHistory(operateType,sort);
	}
	@Override
	public void OnDial(HistoryGainInfo.DataBean dataBean) {
		// Row callback from the adapter; passes the row's contact number to the call dialog.
		getDialog(dataBean.getContactTel());
	}
	/**
	 * 拨打电话弹窗
	 */
	public void getDialog(String no) {

		// The negative button 呼叫 opens the dialer with a tel: URI, which fills in the number
		// without placing the call; the positive button 取消 only closes the dialog.
		CustomDialog.Builder builder = new CustomDialog.Builder(GainClientActivity.this);
		builder.setMessage(no).setNegativeButton("呼叫",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + no));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}).setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog = builder.create();
		dialog.show();

		// The window size is changed after show(), so the dialog window exists by then; it is
		// stretched to fill the screen.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(params);
	}


}
