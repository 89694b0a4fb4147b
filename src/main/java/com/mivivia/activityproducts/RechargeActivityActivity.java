/*
 * Lists the recharge reward activities with pull-to-refresh and paging. Tapping a row opens the
 * activity's web page in AgentServerActivity under the title 活动详情. The refresh gesture and the
 * load-more footer both call HttpActivityByMobile, which uses PageIndex to choose between
 * replacing the rows and appending to them, and advances it only after a successful response. On
 * failure, an empty list shows the list's error view; otherwise only the load-more footer pauses.
 */
package com.mivivia.activityproducts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.RechargeActivityAdapter;
import com.mivivia.entity.RechargeActivityInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

/**
 * 充值送币活动: the recharge activities page by page; a row opens the activity's web page.
 */
public class RechargeActivityActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private TextView tv_top;
    private EasyRecyclerView erv_recharge_activity;
    private RechargeActivityAdapter adapter;
    /**
     * Page of the next request; a refresh sets it back to 1.
     */
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_activity);
        initView();
        HttpActivityByMobile();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("充值活动");
        erv_recharge_activity = (EasyRecyclerView) findViewById(R.id.erv_recharge_activity);
        erv_recharge_activity.setLayoutManager(new LinearLayoutManager(this));
        // An 8dp grayBg band is drawn between rows, and none after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(8), 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_recharge_activity.addItemDecoration(itemDecoration);
        adapter = new RechargeActivityAdapter(this);
        // Shows a progress view until the first page arrives.
        erv_recharge_activity.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same page as the wallet's activity banner.
                Intent intent = new Intent(RechargeActivityActivity.this, AgentServerActivity.class);
                // Looks up the item at the tapped position, and its WapUrl becomes the url extra
                // of the web page.
                intent.putExtra("url", adapter.getItem(position).getWapUrl());
                intent.putExtra("tittle", "活动详情");
                startActivity(intent);
            }
        });
        erv_recharge_activity.setRefreshListener(this);
        erv_recharge_activity.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
    }

    //活动列表
    public void HttpActivityByMobile() {
        HttpBase.HttpActivityByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Page 1 replaces the list, later pages are appended.
                if (PageIndex == 1) {
                    adapter.clear();
                    // Example: the first success moves PageIndex from 1 to 2. Each later load-more
                    // fetches the current page and then increments, so the pages go 3, 4 and on.
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                RechargeActivityInfo info = GsonUtils.toBean(result, RechargeActivityInfo.class);
                adapter.addAll(info.getData());
            }

            @Override
            public void onFailure(String error) {
                erv_recharge_activity.setRefreshing(false);
                // An empty adapter means the first page failed, so the whole list shows its error
                // view instead of a footer.
                if (adapter.getCount() == 0) {
                    erv_recharge_activity.showError();
                } else {
                    // The failed page stays the next one requested, because PageIndex was not
                    // advanced.
                    adapter.pauseMore();
                }
                JUtils.Toast(error);
            }
        }, PageIndex);
    }

    @Override
    public void onLoadMore() {
        HttpActivityByMobile();
    }

    @Override
    public void onRefresh() {
        // Reset first so the response clears the old rows instead of appending.
        PageIndex = 1;
        HttpActivityByMobile();
    }
}
