/*
 * Lets the user choose a shipping address for a gift and then submit the coin redemption for it.
 * onCreate reads goods_id, builds the list, and loads the user's addresses, showing only the
 * default one. addressID holds the row ID of the address currently shown, and the submit button
 * sends that ID. The selection can be changed in three ways: by setDefault through a server call,
 * by the reply from AddressManageActivity in onActivityResult, or by being cleared when the
 * receiver's broadcast arrives. A successful redemption broadcasts "com.mivivia.updatecode" and
 * closes the screen.
 */
package com.mivivia.activityMyHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.GiftAddressAdapter;
import com.mivivia.entity.AddressListInfo;
import com.mivivia.entity.SuccessDataInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import it.gmariotti.recyclerview.adapter.ScaleInAnimatorAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼品收货地址
 */

public class GiftAddressActivity extends BaseActivity implements GiftAddressAdapter.OnItemViewClickListener,View.OnClickListener {
    private TextView tv_top;
    private LinearLayout ll_address_manage;
    /**
     * Read from the "goods_id" extra, defaulting to 0 when it is absent, and passed unchanged to
     * the redemption request.
     */
    private int goods_id;
    private EasyRecyclerView erv_address_list;
    private GiftAddressAdapter adapter;
    private SuccessDataInfo successInfo;
    /**
     * The full address list from the last successful load; httpSetAgentDefaultAddress reflags its
     * rows by position, so it must be loaded before that is called.
     */
    private AddressListInfo listInfo;
    /**
     * Request code that both onClick branches pass to startActivityForResult and that
     * onActivityResult checks.
     */
    public static final int ADDRESS_INFO = 1144;
    private TextView btn_submit;
    /**
     * 0 means no address is chosen, and onClick refuses to submit in that state; otherwise it
     * holds the rowID of the shown address.
     */
    private int addressID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_address);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerBoradcastReceiver();
        goods_id = getIntent().getIntExtra("goods_id", 0);
        initView();
        initReCyclerView();
        httpGetAgentAddress();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("收货地址");
        ll_address_manage = (LinearLayout) findViewById(R.id.ll_address_manage);
        ll_address_manage.setOnClickListener(this);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    public void initReCyclerView() {
        erv_address_list = (EasyRecyclerView) findViewById(R.id.erv_address_list);
        erv_address_list.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.transparent), JUtils.dip2px(2f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_address_list.addItemDecoration(itemDecoration);
        adapter = new GiftAddressAdapter(this);
        ScaleInAnimatorAdapter animatorAdapter = new ScaleInAnimatorAdapter(adapter, erv_address_list.getRecyclerView());
        erv_address_list.setAdapterWithProgress(animatorAdapter);
        erv_address_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        erv_address_list.setAdapter(adapter);
        adapter.setItemViewClick(this);
    }

    /**
     * On success, sends the "com.mivivia.updatecode" broadcast, shows the server message and
     * finishes; on failure, only the message is shown and the user stays to try again.
     */
    private void httpConsumptionCoinByMobile(int addressID, int goods_id) {
        HttpBase.HttpConsumptionCoinByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                SuccessInfo info = GsonUtils.toBean(response, SuccessInfo.class);
                if (info.isSuccess()) {
                    Intent mintent = new Intent();
                    mintent.setAction("com.mivivia.updatecode");
                    sendBroadcast(mintent);
                    JUtils.Toast(info.getMsg());
                    finish();
                } else {
                    JUtils.Toast(info.getMsg());
                }
            }

            @Override
            public void onFailure(String result) {
            }
        }, addressID, goods_id);
    }

    /**
     * Adds only the first row flagged isDefault == 1; for example, rows flagged 0, 1, 0 show just
     * the second row, whose rowID becomes addressID. If no row is default, nothing is added and
     * addressID keeps its value.
     */
    public void httpGetAgentAddress() {
        HttpBase.HttpGetAgentAddress(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                listInfo = GsonUtils.toBean(response, AddressListInfo.class);
                List<AddressListInfo.DataBean> list = new ArrayList<>();
                if (listInfo.getData().size() > 0) {
                    for (int i = 0; i < listInfo.getData().size(); i++) {
                        if (listInfo.getData().get(i).getIsDefault() == 1) {
                            list.add(listInfo.getData().get(i));
                            addressID = listInfo.getData().get(i).getRowID();
                            break;
                        }
                    }
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String result) {
            }
        }, 1);
    }

    /**
     * Once the server confirms, the row at pos is flagged 1 and every other row 0, and the adapter
     * is refilled with the whole list rather than just the default row.
     */
    public void httpSetAgentDefaultAddress(int rowID, final int pos) {
        HttpBase.HttpSetAgentDefaultAddress(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                successInfo = GsonUtils.toBean(response, SuccessDataInfo.class);
                JUtils.Toast(successInfo.getMsg());
                if (successInfo.isSuccess()) {
                    JUtils.Toast(successInfo.getMsg());
                    List<AddressListInfo.DataBean> list = new ArrayList<>();
                    for (int i = 0; i < listInfo.getData().size(); i++) {
                        if (i == pos) {
                            listInfo.getData().get(i).setIsDefault(1);
                            addressID = listInfo.getData().get(i).getRowID();
                        } else {
                            listInfo.getData().get(i).setIsDefault(0);
                        }
                        list.add(listInfo.getData().get(i));
                    }
                    adapter.clear();
                    adapter.addAll(list);
                }
            }

            @Override
            public void onFailure(String result) {
            }
        }, rowID);
    }

    @Override
    public void setDefault(AddressListInfo.DataBean dataBean, int position) {
        // position is used as an index into listInfo's data, so the adapter's rows must be in the
        // same order as that list.
        httpSetAgentDefaultAddress(dataBean.getRowID(), position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_manage://地址管理
                // When an address is shown, its first row is passed as "address" so the manage
                // screen gets the current choice; both branches set "gift" to true.
                if (adapter.getAllData().size() > 0) {
                    Intent intent = new Intent(GiftAddressActivity.this, AddressManageActivity.class);
                    intent.putExtra("gift", true);
                    intent.putExtra("address", (Serializable) adapter.getAllData().get(0));
                    startActivityForResult(intent, ADDRESS_INFO);
                } else {
                    Intent intent = new Intent(GiftAddressActivity.this, AddressManageActivity.class);
                    intent.putExtra("gift", true);
                    startActivityForResult(intent, ADDRESS_INFO);
                }
                break;
            case R.id.btn_submit://提交
                // addressID is 0 until an address has been loaded, chosen or returned, and again
                // after the clear broadcast.
                if(addressID==0){
                    JUtils.Toast("您还没有设置收货地址");
                }else{
                    httpConsumptionCoinByMobile(addressID, goods_id);
                }
               break;
        }
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // The action string must match exactly what the sender uses, or the list is never cleared.
        myIntentFilter.addAction("没有地址时返回");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * 广播接收者
     * 接收到没有地址的广播时，清空列表
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The view is cleared and addressID reset, so submit is refused until an address is
            // chosen again.
            adapter.clear();
            addressID = 0;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销注册
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to ADDRESS_INFO is handled; the returned "address" bean replaces
        // the list as its single row, and its rowID becomes the submitted addressID.
        if (resultCode == RESULT_OK && requestCode == ADDRESS_INFO) {
            List<AddressListInfo.DataBean> list = new ArrayList<>();
            AddressListInfo.DataBean bean = (AddressListInfo.DataBean) data.getSerializableExtra("address");
            list.add(bean);
            addressID = bean.getRowID();
            adapter.clear();
            adapter.addAll(list);


        }
    }
}
