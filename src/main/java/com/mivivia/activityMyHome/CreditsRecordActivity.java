/*
 * Shows the credit total handed over by CreditsActivity and a paged list of credit records. The
 * first page is requested in onCreate. Pull-to-refresh resets PageIndex to 1, and the load-more
 * footer requests whatever PageIndex holds; each successful response advances it. A page-1
 * response clears the list before adding, so a refresh replaces the rows and later pages append.
 */
package com.mivivia.activityMyHome;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.CreditsRecordAdapter;
import com.mivivia.entity.CreditsRecordInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import it.gmariotti.recyclerview.adapter.ScaleInAnimatorAdapter;

import qiu.niorgai.StatusBarCompat;

public class CreditsRecordActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView erv_credits_record;
    private CreditsRecordAdapter adapter;
    private TextView tv_top;
    private TextView tv_my_credits;
    private CreditsRecordInfo info;
    /**
     * Page to request next. It starts at 1 and is changed only by a successful response or by
     * onRefresh.
     */
    private int PageIndex = 1;
    private View progview;
    private int creditsAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_record);

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);

        // Defaults to 0 when the activity is started without the extra.
        creditsAll = getIntent().getIntExtra("creditsAll", 0);
        initView();
        initReCyclerView();
        httpMarkRecordByMobile();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("积分记录");
        tv_my_credits = (TextView) findViewById(R.id.tv_my_credits);
        // Shown as passed in; this screen's requests do not update it.
        tv_my_credits.setText(creditsAll + "");
    }

    public void initReCyclerView() {
        progview = LayoutInflater.from(this).inflate(R
                .layout.view_progress, null);

        erv_credits_record = (EasyRecyclerView) findViewById(R
                .id.erv_credits_record);
        erv_credits_record.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerItemDecoration = new DividerDecoration(getResources().getColor(R.color.transparent), JUtils.dip2px(2), 0, 0);
        dividerItemDecoration.setDrawLastItem(false);
        erv_credits_record.addItemDecoration(dividerItemDecoration);

        adapter = new CreditsRecordAdapter(this);
        ScaleInAnimatorAdapter animatorAdapter = new ScaleInAnimatorAdapter(adapter, erv_credits_record
                .getRecyclerView());
        erv_credits_record.setAdapterWithProgress(animatorAdapter);
        erv_credits_record.setAdapter(adapter);
        // Reaching the end of the list shows view_more and calls onLoadMore; view_nomore is the
        // footer the adapter uses once it is told there is no more.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        erv_credits_record.setRefreshListener(this);
        erv_credits_record.setRefreshingColorResources(R.color.index_tittle,
                R.color.textRed,
                R.color.black);
    }

    public void httpMarkRecordByMobile() {
        HttpBase.HttpMarkRecordByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // PageIndex changes only after the request has been sent with its old value. For
                // example, the first response moves it from 1 to 2 and the next from 2 to 3. A
                // refresh sets it back to 1, so that response clears the list first.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                info = GsonUtils.toBean(result, CreditsRecordInfo.class);
                adapter.addAll(info.getData().getIntegral());

            }

            @Override
            public void onFailure(String result) {

            }
        }, PageIndex);
    }

    @Override
    public void onLoadMore() {
        RefreshLoadMore();
    }

    @Override
    public void onRefresh() {
        PageIndex = 1;
        RefreshLoadMore();
    }

    /**
     * Shared by refresh and load-more; the page requested is whatever PageIndex holds at the
     * moment of the call.
     */
    public void RefreshLoadMore() {
        httpMarkRecordByMobile();
    }

}
