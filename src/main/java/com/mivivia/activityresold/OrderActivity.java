/*
 * Lets the user confirm a set of listings under one of two refresh fragments, an order tab and an
 * entrust tab, and announces the choice by broadcast. onCreate reads the listing list, the jump
 * kind and the starting tab from the intent. initView then joins the listing codes into the static
 * EsfCode, and only after that does HttpGetOrderRefresh request refresh data with it. The response
 * callback stores the parsed OrderRefresh statically and shows the fragment for the current tab.
 * The listing list can be edited in OrderHouseActivity and comes back through onActivityResult.
 */
package com.mivivia.activityresold;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.OrderFlowAdapter;
import com.mivivia.entity.JumpOrderInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.OrderRefresh;
import com.mivivia.entity.RefreshDetailInfo;
import com.mivivia.fragment.EntrustRefreshFragments;
import com.mivivia.fragment.OrderRefreshFragment;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description 预约
 */

public class OrderActivity extends BaseActivity  implements OrderFlowAdapter.ItemClickListener,
        OrderRefreshFragment.OrderRefreshClick, EntrustRefreshFragments.EntrustRefreshClick{

    private LinearLayout ll_order, iv_all, chooseLayout, ll_entrust;
    private TextView tv_order, tv_entrust, tv_top, tv_right;
    private ImageView iv_order, iv_entrust, iv_top;
    /**
     * Fragment currently shown; switchContent compares against it and hides it. It starts as a
     * plain Fragment placeholder, so the first switchContent call always differs from its target
     * and proceeds.
     */
    private Fragment mFragment;
    private TagFlowLayout flowLayout;
    /**
     * Listing list from the intent extra "Orderlist"; replaced as a whole when OrderHouseActivity
     * returns an edited list.
     */
    private List<JumpOrderInfo.OrderInfo> Orderlist;
    private OrderFlowAdapter orderadapter;
    /**
     * True for the order tab, false for the entrust tab. It is set from the intent and by the tab
     * taps, and read by the network callback and the done button to pick the fragment and the
     * broadcast action.
     */
    private boolean isOrder;
    private OrderRefreshFragment orderRefreshFragment;
    private EntrustRefreshFragments entrustRefreshFragments;
    private ArrayList<Fragment> fragments;
    /**
     * EsfCode, jump and the detail infos are static, so they outlive this screen and are shared by
     * every instance; EsfCode is reset to empty in initView, BackAction and onBackPressed.
     */
    public static String EsfCode = "", jump;
    /**
     * Parsed refresh response, stored statically by callBack before a fragment is shown.
     */
    public static OrderRefresh orderRefresh;
    public static RefreshDetailInfo.DataBean info, entrustInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getActivityStack();
        setContentView(R.layout.activity_order);
        Orderlist = new ArrayList<>();
        orderRefreshFragment = new OrderRefreshFragment();
        entrustRefreshFragments = new EntrustRefreshFragments();
        Orderlist = (List<JumpOrderInfo.OrderInfo>) getIntent().getSerializableExtra("Orderlist");
        jump = getIntent().getStringExtra("jump");
        isOrder = getIntent().getBooleanExtra("isOrder", true);
        // The single "RefreshDetailInfo" extra fills info on the order tab or entrustInfo on the
        // entrust tab, and the other static is nulled so a value from an earlier visit does not
        // linger.
        if (isOrder){
            info = (RefreshDetailInfo.DataBean) getIntent()
                    .getSerializableExtra("RefreshDetailInfo");
            entrustInfo = null;
        }else{
            entrustInfo = (RefreshDetailInfo.DataBean) getIntent()
                    .getSerializableExtra("RefreshDetailInfo");
            info = null;
        }
        // initView must run before the request, because it builds the EsfCode string the request
        // sends.
        initView();
        HttpGetOrderRefresh();
    }

    private void initView() {
        // Prepends each code to an emptied EsfCode, so codes A, B give "B,A," in reverse order
        // with a trailing comma.
        EsfCode = "";
        for (int i = 0; i < Orderlist.size(); i++) {
            EsfCode = Orderlist.get(i).getCode()+"," + EsfCode;
        }
        mFragment = new Fragment();
        ll_order = (LinearLayout) findViewById(R.id.ll_order);
        ll_entrust = (LinearLayout) findViewById(R.id.ll_entrust);
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_entrust = (TextView) findViewById(R.id.tv_entrust);
        iv_order = (ImageView) findViewById(R.id.iv_order);
        iv_entrust = (ImageView) findViewById(R.id.iv_entrust);
        // Tapping a tab switches fragment and highlight together; isOrder is updated first so the
        // done button broadcasts for the tab now shown.
        ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOrder = true;
                switchContent(mFragment, orderRefreshFragment);
                setColor(true, false);
            }
        });
        ll_entrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOrder = false;
                switchContent(mFragment, entrustRefreshFragments);
                setColor(false, true);
            }
        });
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("预约");
        iv_top = (ImageView) findViewById(R.id.iv_bar);
        iv_top.setVisibility(View.VISIBLE);
        iv_top.setImageResource(R.mipmap.house_edit_caution);
        // The caution icon in the title bar opens AgentServerActivity on the URL held in
        // LonginData.RefreshRule.
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderActivity.this, AgentServerActivity.class);
                intent.putExtra("url", LonginData.RefreshRule);
                intent.putExtra("tittle", "刷新规则");
                startActivity(intent);
            }
        });
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        flowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        iv_all = (LinearLayout) findViewById(R.id.iv_all);

        chooseLayout = (LinearLayout) findViewById(R.id.choose_layout);

        orderadapter = new OrderFlowAdapter(Orderlist, this);
        orderadapter.setItemClickListener(this);
        flowLayout.setAdapter(orderadapter);
        //跳转所有
        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderActivity.this, OrderHouseActivity.class);
                intent.putExtra("Orderlist", (Serializable) Orderlist);
                // Request code 10 is matched in onActivityResult to take back the edited list.
                startActivityForResult(intent, 10);
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the done button until a fragment reports success or failure through one
                // of the four callbacks that call OkClick.
                NoClick();
                // Joins codes in list order and drops the last comma: codes A, B give "A,B". An
                // empty list gives an empty string, which the length check keeps from being cut.
                String code = "";
                for (int i = 0; i < Orderlist.size(); i++) {
                    code = code + Orderlist.get(i).getCode() + ",";
                }
                if (code.length()>0){
                    code = code.substring(0, code.length() - 1);
                }
                // The broadcast action depends on the tab shown; both actions carry the joined
                // codes and the jump value.
                if (isOrder) {
                    Intent intent = new Intent();
                    intent.putExtra("code", code);
                    intent.putExtra("jump", jump);
                    intent.setAction("com.mivivia.orderfinsh");
                    sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("code", code);
                    intent.putExtra("jump", jump);
                    intent.setAction("com.mivivia.entrustfinsh");
                    sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Shows to and hides from in one transaction, and a repeat call for the fragment already shown
     * does nothing. The first time, a fragment is added to fragment_container; later it is only
     * shown, so each fragment keeps its state across switches. commitAllowingStateLoss lets the
     * switch run even after the activity state is saved, as can happen when the network callback
     * arrives late.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mFragment != to) {
            mFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.fragment_container, to)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }


    /**
     * Keeps a reference to an attached fragment only while the matching field is still null; once
     * onCreate has created both fragments, neither branch assigns.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (orderRefreshFragment == null && fragment instanceof OrderRefreshFragment) {
            orderRefreshFragment = (OrderRefreshFragment) fragment;
        } else if (entrustRefreshFragments == null && fragment instanceof EntrustRefreshFragments) {
            entrustRefreshFragments = (EntrustRefreshFragments) fragment;
        }
    }


    /**
     * Highlights the order tab if isorder is true, otherwise the entrust tab if isentrust is true;
     * with both false the colors stay unchanged.
     */
    public void setColor(boolean isorder,boolean isentrust){
        if (isorder){
            tv_order.setTextColor(getResources().getColor(R.color.index_tittle));
            tv_entrust.setTextColor(getResources().getColor(R.color.textGray));
            iv_order.setVisibility(View.VISIBLE);
            iv_entrust.setVisibility(View.GONE);
        }else if (isentrust){
            tv_order.setTextColor(getResources().getColor(R.color.textGray));
            tv_entrust.setTextColor(getResources().getColor(R.color.index_tittle));
            iv_order.setVisibility(View.GONE);
            iv_entrust.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 matches the request code used by the "all" button. A cancelled result keeps the old
        // list.
        if (resultCode == RESULT_OK && requestCode == 10) {
            // The returned list replaces the field and a new adapter is set on the flow layout;
            // the done button reads the field, so it sends the edited codes.
            Orderlist = (List<JumpOrderInfo.OrderInfo>) data.getSerializableExtra("Orderlist");
            //刷新楼盘
            flowLayout.setAdapter(new OrderFlowAdapter(Orderlist,this));
        }
    }


    /**
     * Handles the refresh request: the response JSON is parsed into the static orderRefresh, then
     * the fragment and highlight for the current tab are shown, so no fragment appears before the
     * response arrives.
     */
    MyCallBack callBack = new MyCallBack() {
        @Override
        public void onOkSuccess(String result) {
            orderRefresh = GsonUtils.toBean(result, OrderRefresh.class);
            if (isOrder) {
                switchContent(mFragment, orderRefreshFragment);
                setColor(true,false);
            } else {
                switchContent(mFragment, entrustRefreshFragments);
                setColor(false,true);
            }
        }

        @Override
        public void onFailure(String szMsg) {

        }
    };


    /**
     * Chooses the endpoint by jump: exactly "resold" uses HttpGetOrderRefresh, and any other
     * value, null included, uses HttpCzfGetOrderRefresh. Both send the comma-joined EsfCode.
     */
    private void HttpGetOrderRefresh() {
        MyUntils.showProgressDialog(OrderActivity.this, true);
        if ("resold".equals(jump)) {
            HttpBase.HttpGetOrderRefresh(callBack, EsfCode);
        } else {
            HttpBase.HttpCzfGetOrderRefresh(callBack, EsfCode);
        }
    }


    @Override
    public void OnItemClick(int position) {

    }


    @Override
    public void BackAction(View view) {
        EsfCode = "";
        finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EsfCode = "";
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }


    /**
     * OkClick and NoClick are the only places that toggle the done button, and each sets a color
     * that marks its state.
     */
    private void OkClick() {
        tv_right.setClickable(true);
        tv_right.setTextColor(getResources().getColor(R.color.index_tittle));
    }

    private void NoClick() {
        tv_right.setClickable(false);
        tv_right.setTextColor(getResources().getColor(R.color.grayblack));
    }

    /**
     * All four fragment callbacks re-enable the done button, whether the action succeeded or
     * failed.
     */
    @Override
    public void EntrustSuccess() {
        OkClick();
    }

    @Override
    public void EntrustonFailure() {
        OkClick();
    }

    @Override
    public void OrderSuccess() {
        OkClick();
    }

    @Override
    public void OrderonFailure() {
        OkClick();
    }
}
