/*
 * Shows the wallet's gold coin records in a swipe-to-refresh list that fetches one page per
 * request and grows as the user scrolls. onCreate builds the list and asks for the first page. The
 * adapter's load-more hook and the refresh gesture both call the same request method, which uses
 * PageIndex to decide whether to replace the rows or append to them. PageIndex is the only state
 * these paths share, so whichever call last changed it decides which page the next request
 * fetches.
 */
package com.mivivia.activityproducts;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.GoldRecordAdapter;
import com.mivivia.entity.GoldRecordInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

/**
 * 金币记录: the gold coin records of the wallet, page by page.
 */
public class GoldRecordActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private TextView tv_top;
    private EasyRecyclerView erv_gold_record;
    private GoldRecordAdapter adapter;
    /**
     * Page of the next request; a refresh sets it back to 1.
     */
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_record);
        initView();
        HttpCoinRecordByMobile();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("金币记录");
        erv_gold_record = (EasyRecyclerView) findViewById(R.id.erv_gold_record);
        erv_gold_record.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by an 8dp band in the grayBg color, and no band is drawn after the
        // last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(8), 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_gold_record.addItemDecoration(itemDecoration);
        adapter = new GoldRecordAdapter(this);
        // The list shows its progress view until the adapter first receives data.
        erv_gold_record.setAdapterWithProgress(adapter);
        // When the end of the list is reached, the view_more footer appears and onLoadMore is
        // called. view_nomore is the footer shown once no further items come.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        erv_gold_record.setRefreshListener(this);
        erv_gold_record.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
    }

    //金币记录
    public void HttpCoinRecordByMobile() {
        HttpBase.HttpCoinRecordByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Page 1 replaces the list, later pages are appended.
                if (PageIndex == 1) {
                    adapter.clear();
                    // The counter moves only after a success, so a failed request leaves it on the
                    // same page and the next load-more asks for that page again. Example: a
                    // refresh fetches page 1 and sets 2, then a load-more fetches page 2 and sets
                    // 3.
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                GoldRecordInfo info = GsonUtils.toBean(result, GoldRecordInfo.class);
                adapter.addAll(info.getData());
            }

            @Override
            public void onFailure(String error) {
                erv_gold_record.setRefreshing(false);
                // Pauses the load-more footer so the failed page is not requested again on its
                // own.
                adapter.pauseMore();
                JUtils.Toast(error);
            }
        }, PageIndex);
    }

    @Override
    public void onLoadMore() {
        HttpCoinRecordByMobile();
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes the success branch clear the old rows instead of
        // appending to them.
        PageIndex = 1;
        HttpCoinRecordByMobile();
    }
}
