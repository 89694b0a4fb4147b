/*
 * Manages the agent's address list in an EasyRecyclerView, paging it in from the server and
 * reloading it after changes. PageIndex is the only paging state. onRefresh resets it to 1.
 * httpGetAgentAddress sends it and on success either clears the list and sets it to 2 or advances
 * it. Load-more just fetches again. A delete removes its row in place, while setting a default,
 * pull-to-refresh and the save broadcast from NewAddressActivity all reload from page 1. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.mivivia.activityMyHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.AddressManageAdapter;
import com.mivivia.entity.AddressListInfo;
import com.mivivia.entity.SuccessDataInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

/**
 * 地址管理
 * Lists, adds, edits, deletes and sets the default delivery address. Opened with "gift" true
 * (from GiftAddressActivity), a tapped address is returned under "address" with RESULT_OK.
 */
public class AddressManageActivity extends BaseActivity implements AddressManageAdapter.OnItemViewClickListener,
        RecyclerArrayAdapter.OnItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private TextView tv_top;
    private EasyRecyclerView erv_address_list;
    private AddressManageAdapter adapter;
    private Button btn_new_address;
    /**
     * True when the caller wants an address chosen; only then do taps return a result and an
     * emptied list send a broadcast.
     */
    private boolean gift;
    /**
     * The page the next fetch asks for; 1 means the reply replaces the list rather than extending
     * it.
     */
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        gift = getIntent().getBooleanExtra("gift", false);
        // NewAddressActivity sends SAVE_ADDRESS after a save; the list then reloads.
        registerReceiver(mBroadcastReceiver, new IntentFilter(NewAddressActivity.SAVE_ADDRESS));
        initView();
        initReCyclerView();
        httpGetAgentAddress();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("地址管理");
        btn_new_address = (Button) findViewById(R.id.btn_new_address);
        btn_new_address.setOnClickListener(this);
    }

    public void initReCyclerView() {
        erv_address_list = (EasyRecyclerView) findViewById(R.id.erv_address_list);
        erv_address_list.setLayoutManager(new LinearLayoutManager(this));
        // A transparent 10dp divider leaves a gap between cards, and none is drawn after the last
        // one.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.transparent), JUtils.dip2px(10f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_address_list.addItemDecoration(itemDecoration);
        adapter = new AddressManageAdapter(this);
        erv_address_list.setAdapterWithProgress(adapter);
        // Registers this activity's onLoadMore as the handler for the more view.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        erv_address_list.setRefreshListener(this);
        erv_address_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setItemViewClick(this);
        adapter.setOnItemClickListener(this);
    }

    public void httpGetAgentAddress() {
        HttpBase.HttpGetAgentAddress(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                // Page 1 replaces the list; later pages append.
                if (PageIndex == 1) {
                    adapter.clear();
                    // Trace: a refresh sets 1; its reply clears the list and sets 2; the next
                    // load-more sends 2, and its reply makes 3.
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                AddressListInfo listInfo = GsonUtils.toBean(response, AddressListInfo.class);
                adapter.addAll(listInfo.getData());
            }

            @Override
            public void onFailure(String result) {
            }
        }, PageIndex);
    }

    public void httpDelAgentAddress(int rowID, final int position) {
        HttpBase.HttpDelAgentAddress(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                SuccessInfo info = GsonUtils.toBean(response, SuccessInfo.class);
                JUtils.Toast(info.getMsg());
                if (info.isSuccess()) {
                    // Removes the row at the position captured when delete was tapped, without
                    // reloading; the toast shows the server's message whether or not it succeeded.
                    adapter.remove(position);
                    // The gift screen clears the address it shows when none is left.
                    if (gift && adapter.getCount() == 0) {
                        sendBroadcast(new Intent("没有地址时返回"));
                    }
                }
            }

            @Override
            public void onFailure(String result) {
            }
        }, rowID);
    }

    public void httpSetAgentDefaultAddress(int rowID) {
        HttpBase.HttpSetAgentDefaultAddress(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                SuccessDataInfo info = GsonUtils.toBean(response, SuccessDataInfo.class);
                JUtils.Toast(info.getMsg());
                // Reloads so that exactly the new default row shows the "on" icon.
                if (info.isSuccess()) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(String result) {
            }
        }, rowID);
    }

    @Override
    public void onDelete(AddressListInfo.DataBean data, int position) {
        httpDelAgentAddress(data.getRowID(), position);
    }

    @Override
    public void onEdit(AddressListInfo.DataBean data, int position) {
        Intent intent = new Intent(this, NewAddressActivity.class);
        intent.putExtra("addressType", "edit");
        // The edit screen gets the whole row, while delete and set-default send only its rowID.
        intent.putExtra("addressInfo", data);
        startActivity(intent);
    }

    @Override
    public void setDefault(AddressListInfo.DataBean data, int position) {
        httpSetAgentDefaultAddress(data.getRowID());
    }

    @Override
    public void onItemClick(int position) {
        // Only the gift screen picks an address here.
        if (gift) {
            Intent intent = new Intent();
            // The adapter's row object itself goes back under "address".
            intent.putExtra("address", adapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_new_address) {
            // New and edit both open NewAddressActivity, told apart by addressType; the list
            // learns of a save through the SAVE_ADDRESS broadcast, not a result code.
            Intent intent = new Intent(this, NewAddressActivity.class);
            intent.putExtra("addressType", "new");
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so the reply replaces the list instead of appending the first page
        // again.
        PageIndex = 1;
        httpGetAgentAddress();
    }

    @Override
    public void onLoadMore() {
        // Asks for PageIndex as the last successful load left it.
        httpGetAgentAddress();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every save, new or edited, reloads from page 1.
            onRefresh();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in onCreate; Android reports a receiver still registered
        // after its activity is destroyed as leaked.
        unregisterReceiver(mBroadcastReceiver);
    }
}
