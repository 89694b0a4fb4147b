/*
 * Shows the paged list of grabbed house records, with a sort popup, a call dialog and the same
 * bottom tabs as GainClientActivity. onCreate fetches the house sort options once, then requests
 * the first page, always with operation type 1 and the sort field, which is 2 by default. Picking
 * an option in the popup marks it, stores its ParamID in sort and refreshes from page one.
 * Pull-to-refresh and load-more share RefreshAndLoadMore and PageIndex. The popup's list adapter
 * exists only after the sort options arrive, so opening the popup before then lands in the catch
 * in onClick.
 */
package com.mivivia.activitypossess;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.GainHouseAdapter;
import com.mivivia.adapter.HouseSortAdapter;
import com.mivivia.entity.HistoryGainInfo;
import com.mivivia.entity.HistoryParamInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.view.CustomDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.List;

/**已抢获客源 -> 已抢房源列表*/
public class GainHouseActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, GainHouseAdapter.OnItemViewClickListener{
    // 标题
    private TextView tv_top;
    // 右边标题
    private TextView tv_right;
    /**
     * Bottom bar; its four child tabs get the click listeners below.
     */
    private LinearLayout layout_bottom;
    private LinearLayout index;
    private LinearLayout two;
    private LinearLayout three;
    private LinearLayout four;
    /**
     * 客户列表Recyclerview
     */
    private EasyRecyclerView erv_house_list;
    /**
     * 获房源列表adapter
     */
    private GainHouseAdapter adapter;
    /**
     * 排序pop
     */
    private PopwindowUtils utils;
    /**
     * List inside the sort popup; it receives its adapter only when the sort options load.
     */
    private ListView poplayout_listview;
    /**
     * Rows of the most recent response only; the adapter accumulates rows across pages.
     */
    private List<HistoryGainInfo.DataBean> houseList;
    /**
     * Next page to request; 1 means the next success replaces the whole list.
     */
    private int PageIndex = 1;
    /**
     * Null until HttpGetHistoryParam succeeds.
     */
    private HouseSortAdapter houseSortAdapter;
    /**
     * ParamID of the chosen house sort option; starts at 2 before any pick.
     */
    private int sort=2;
    private int selected=0;
    /**
     * Sort options response; its house option list backs the popup and is re-marked on each pick.
     */
    private HistoryParamInfo paramInfo;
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
        // 排序数据
        HttpGetHistoryParam();
        // 获取数据
        HttpGetGrabHouseCustomerHistory(sort);
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("已抢房源");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("排序");
        tv_right.setOnClickListener(this);
        // 排序按钮pop
        View popheader = LayoutInflater.from(this).inflate( R.layout.pop_listview_warp, null);
        utils = new PopwindowUtils(tv_right, this, popheader,false);
        poplayout_listview=(ListView)popheader.findViewById(R.id.poplayout_listview);
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the tapped option stays selected. Example: tapping position 2 of 4
                    // marks index 2 and clears 0, 1 and 3. paramInfo is assigned before the list
                    // gets its adapter, so it is present whenever a row can be tapped.
                    for (int i=0;i<paramInfo.getData().getHouseParam().getListParam().size();i++){
                        if( position==i){
                            paramInfo.getData().getHouseParam().getListParam().get(i).setSelected(true);
                        }else {
                            paramInfo.getData().getHouseParam().getListParam().get(i).setSelected(false);
                        }
                    }
                    // Close the popup, take the tapped option's ParamID as sort and reload from
                    // page one.
                    utils.closePopupWindow();
                    sort = paramInfo.getData().getHouseParam().getListParam().get(position).getParamID();
                    JUtils.Log(""+sort);
                    onRefresh();
            }
        });
        // 底部导航点击事件
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        index = (LinearLayout) findViewById(R.id.index);
        two = (LinearLayout) findViewById(R.id.two);
        three = (LinearLayout) findViewById(R.id.three);
        four = (LinearLayout) findViewById(R.id.four);
        index.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
    }

    /**
     * 初始化Recyclerview
     */
    public void initReCyclerView() {
        erv_house_list = (EasyRecyclerView) findViewById(R.id.erv_gain_list);
        erv_house_list.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        divider.setDrawLastItem(false);
        erv_house_list.addItemDecoration(divider);
        adapter = new GainHouseAdapter(this);
        erv_house_list.setAdapterWithProgress(adapter);
        // Registers this activity for load-more, so reaching the footer calls onLoadMore with the
        // current PageIndex.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Pull-to-refresh calls onRefresh, which clears the rows and restarts at page 1.
        erv_house_list.setRefreshListener(this);
        erv_house_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        erv_house_list.setAdapter(adapter);
        adapter.setItemViewClick(this);
    }

    // 排序数据
    public void HttpGetHistoryParam() {
        HttpBase.HttpGetGrabHouseCustomerHistoryParm(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                //排序集合
                paramInfo = GsonUtils.toBean(result, HistoryParamInfo.class);
                // 排序适配器
                houseSortAdapter=new HouseSortAdapter(GainHouseActivity.this,R.layout.item_popwindow,paramInfo.getData().getHouseParam().getListParam());
                poplayout_listview.setAdapter(houseSortAdapter);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
    // 获取数据
    public void HttpGetGrabHouseCustomerHistory(int sort) {
       // operateType 传 1：房源
        HttpBase.HttpGetGrabHouseCustomerHistory(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // PageIndex 1 means a fresh list: clear the rows and make 2 the next page;
                // otherwise advance by one. Example: refresh sends page 1 and success sets 2;
                // load-more then sends 2 and success sets 3.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                HistoryGainInfo info = GsonUtils.toBean(result, HistoryGainInfo.class);
                houseList = info.getData();
                adapter.addAll(houseList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // On failure, stop the refresh spinner and pause the load-more footer; PageIndex
                // keeps its value, so the same page is asked for again.
                erv_house_list.setRefreshing(false);
                adapter.pauseMore();
                JUtils.Toast("网络异常，请检查网络");
            }
        }, 1, PageIndex, sort);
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
        PageIndex = 1;
        RefreshAndLoadMore();
    }

    // 刷新及加载更多
    private void RefreshAndLoadMore() {
        // Shared by refresh and load-more; only PageIndex decides which page is sent.
        HttpGetGrabHouseCustomerHistory(sort);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // If the sort options haven't loaded yet, houseSortAdapter is null and
                // notifyDataSetChanged throws; the catch reports that as the network toast.
                try {
                    utils.showPopwindow3();
                    // Redraws the options so the selection marks from the last pick show.
                    houseSortAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    JUtils.Toast("网络异常，请检查网络");
                }
                break;
            case R.id.index:
                // Each bottom tab sends GainClientActivity's CHANGE_PAGE action with its page
                // number from 1 to 4 and then closes this screen; the later cases repeat this with
                // their own numbers.
                Intent broadcast = new Intent(GainClientActivity.CHANGE_PAGE);
                broadcast.putExtra("page", 1);
                broadcast.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(broadcast);
                finish();
                break;
            case R.id.two:
                Intent broadcasttwo = new Intent(GainClientActivity.CHANGE_PAGE);
                broadcasttwo.putExtra("page", 2);
                broadcasttwo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(broadcasttwo);
                finish();
                break;
            case R.id.three:
                Intent broadcastthree = new Intent(GainClientActivity.CHANGE_PAGE);
                broadcastthree.putExtra("page", 3);
                broadcastthree.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(broadcastthree);
                finish();
                break;
            case R.id.four:
                Intent broadcastfour = new Intent(GainClientActivity.CHANGE_PAGE);
                broadcastfour.putExtra("page", 4);
                broadcastfour.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(broadcastfour);
                finish();
                break;
        }
    }
    // 拨打电话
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
        CustomDialog.Builder builder = new CustomDialog.Builder(GainHouseActivity.this);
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
