/*
 * Shows the preferred-agent screen, choosing one of three fragments for fl_main_container from the
 * server's agent-list response. The list is requested when the activity is created, whenever an
 * UPDATE_LIST broadcast arrives, and when SetGoldActivity returns RESULT_OK. Each successful
 * response is stored in the public field info and passed to setChoose. setChoose swaps the
 * fragment and sets the visibility of the right-hand title button. setChoose relies on initView
 * having already created the fragments and bound tv_right.
 */
package com.mivivia.activityAgent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.GoldAgentListInfo;
import com.mivivia.fragment.AgentListFragment;
import com.mivivia.fragment.AgentToBuyFragment;
import com.mivivia.fragment.AgentToSetFragment;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;

/**
 * 优选经纪人 第一个页面
 */
public class GoldAgentActivity extends BaseActivity{

    private TextView tv_title;
    private TextView tv_right;
    private ImageView iv_back;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private AgentToBuyFragment mAgentToBuyFragment;
    private AgentListFragment mAgentListFragment;
    private AgentToSetFragment mAgentToSetFragment;
    /**
     * Public so other classes can read the most recently parsed response; it stays null until the
     * first successful request.
     */
    public GoldAgentListInfo info;
    private int canUse;
    /**
     * Request code for SetGoldActivity, matched again in onActivityResult.
     */
    public static final int SET_GOLD = 5397;
    /**
     * Never changed in the code shown, so every request asks for page 1.
     */
    private int PageIndex = 1; //当前页
    private String BuildingName = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(receiver);
    }
    //收到 UPDATE_LIST 广播时重新请求列表
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HttpGetAgentList(BuildingName);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_gold);
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_LIST");
        // The receiver is registered before the first request and stays registered until
        // onDestroy.
        registerReceiver(receiver,filter);
        HttpGetAgentList(BuildingName);
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.back_image);
        tv_title = (TextView) findViewById(R.id.tv_top);
        tv_title.setText("优选经纪人");
        tv_right = (TextView) findViewById(R.id.tv_right);
        // Stays hidden until setChoose decides which screen applies. INVISIBLE keeps the button's
        // layout space in the meantime.
        tv_right.setVisibility(View.INVISIBLE);
        tv_right.setText("设置优选");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoldAgentActivity.this,SetGoldActivity.class);
                // The result comes back to onActivityResult under SET_GOLD.
                startActivityForResult(intent,SET_GOLD);
            }
        });
        // Each fragment is created once here and reused every time setChoose replaces the
        // container.
        mAgentListFragment = new AgentListFragment();
        mAgentToBuyFragment = new AgentToBuyFragment();
        mAgentToSetFragment = new AgentToSetFragment();
    }

    //请求优选经纪人列表
    public void HttpGetAgentList(String BuildingName) {
        // The building name and PageIndex come from the caller and the field; the -1 argument is
        // passed unchanged.
        HttpBase.HttpGetGoldAgentList(new MyCallBack() {
            @Override
            public void onOkSuccess(String contentStr) {
                info = GsonUtils.toBean(contentStr, GoldAgentListInfo.class);
                GoldAgentListInfo.DataBean data = info.getData();
                canUse = info.getData().getCanUseNum();
                setChoose(data);
            }

            @Override
            public void onFailure(String msg) {

            }
        },BuildingName,-1,PageIndex);
    }

    //让其根据请求返回的结果选择显示的页面
    private void setChoose(GoldAgentListInfo.DataBean data) {
        manager = getSupportFragmentManager();
        // A new transaction is started on every call, because a FragmentTransaction can only be
        // committed once.
        transaction = manager.beginTransaction();
        // No usable slots and no agents shows the buy fragment. Usable slots but no agents shows
        // the set fragment, for example when canUseNum is 3 and goldAgent is empty. Any existing
        // agent shows the list fragment and reveals the button.
        if (data.getCanUseNum() == 0
                &&data.getGoldAgent().size()==0) {
            transaction.replace(R.id.fl_main_container, mAgentToBuyFragment);
            transaction.commit();
            tv_right.setVisibility(View.GONE);
        }else if (data.getCanUseNum() != 0
                && data.getGoldAgent().size()==0){
            transaction.replace(R.id.fl_main_container,mAgentToSetFragment);
            transaction.commit();
            tv_right.setVisibility(View.GONE);
        }else {
            transaction.replace(R.id.fl_main_container,mAgentListFragment);
            transaction.commit();
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, so a cancelled SetGoldActivity leaves the current
        // screen as it is.
        if (RESULT_OK==resultCode){
            switch (requestCode){
                case SET_GOLD:
                    HttpGetAgentList("");
                    break;
                default:
                    break;
            }
        }
    }
}
