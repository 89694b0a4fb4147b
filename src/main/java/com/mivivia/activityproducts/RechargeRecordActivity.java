/*
 * Shows the wallet's recharge history with pull-to-refresh and paging, and lets each row start an
 * invoice claim. Paging runs on PageIndex, which advances only after a successful response; page 1
 * replaces the rows and later pages are appended. A row's claim button opens InvoiceActivity with
 * the order's show id and invoice status under request code 1. When that screen returns RESULT_OK,
 * the list is reloaded from page 1 so the row reflects the claim.
 */
package com.mivivia.activityproducts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.RechargeRecordAdapter;
import com.mivivia.entity.RechargeRecordInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

/**
 * 充值记录: the recharges of the wallet, page by page.
 */
public class RechargeRecordActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        RechargeRecordAdapter.OpenReceiptClickLenter {

    private TextView tv_top;
    private EasyRecyclerView erv_recharge_record;
    private RechargeRecordAdapter adapter;
    /**
     * Page of the next request; a refresh sets it back to 1.
     */
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        initView();
        HttpVoucherRecodeDetailByMobile();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("充值记录");
        erv_recharge_record = (EasyRecyclerView) findViewById(R.id.erv_recharge_record);
        erv_recharge_record.setLayoutManager(new LinearLayoutManager(this));
        // An 8dp grayBg band separates rows, with none after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(8), 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_recharge_record.addItemDecoration(itemDecoration);
        adapter = new RechargeRecordAdapter(this);
        erv_recharge_record.setAdapterWithProgress(adapter);
        // The adapter routes each row's claim button to OnOpenReceiptClick.
        adapter.setOnOpenReceiptClick(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        erv_recharge_record.setRefreshListener(this);
        erv_recharge_record.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
    }

    //充值记录
    public void HttpVoucherRecodeDetailByMobile() {
        HttpBase.HttpVoucherRecodeDetailByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Page 1 replaces the list, later pages are appended.
                if (PageIndex == 1) {
                    adapter.clear();
                    // Example: once page 1 has loaded the next request asks for page 2, and once
                    // page 2 has loaded it asks for page 3.
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                RechargeRecordInfo info = GsonUtils.toBean(result, RechargeRecordInfo.class);
                adapter.addAll(info.getData());
            }

            @Override
            public void onFailure(String error) {
                erv_recharge_record.setRefreshing(false);
                // PageIndex was not advanced, so the next load-more asks for the same page again.
                adapter.pauseMore();
                JUtils.Toast(error);
            }
        }, PageIndex);
    }

    //申领发票: the list is reloaded once the claim was sent
    @Override
    public void OnOpenReceiptClick(RechargeRecordInfo.DataBean bean) {
        Intent intent = new Intent(this, InvoiceActivity.class);
        intent.putExtra("OrderShowId", bean.getOrderShowId());
        intent.putExtra("InvoiceStatus", bean.getInvoiceStatus());
        // Request code 1 is the value onActivityResult matches on.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the claim screen by back, or after a failed claim, returns without RESULT_OK and
        // leaves the list as it was.
        if (resultCode == RESULT_OK && requestCode == 1) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        HttpVoucherRecodeDetailByMobile();
    }

    @Override
    public void onRefresh() {
        PageIndex = 1;
        HttpVoucherRecodeDetailByMobile();
    }
}
