/*
 * Shows the settings menu built from a list handed in by the caller and routes each tap by the
 * entry's MenuValue. Most values open a screen directly, the customer-manager entry first fetches
 * its data and then opens its screen, and unknown values do nothing. The logout button clears the
 * stored login state.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.SettingAdapter;
import com.mivivia.entity.ClientManagerInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.SubOperation;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.SPUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 设置
 * Lists the settings entries passed in the "subOperation" extra and opens the screen of the
 * tapped entry. Logging out returns RESULT_OK, and the caller then opens the login screen.
 */
public class SettingActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener, View.OnClickListener {

    private TextView tv_top;
    private EasyRecyclerView erv_setting;
    private Button btn_login_out;
    private SettingAdapter adapter;
    /**
     * Read once from the Intent in onCreate and handed whole to the adapter; the list order is the
     * order the entries show in.
     */
    private List<SubOperation> subOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before initReCyclerView, which passes this list to adapter.addAll.
        subOperation = (List<SubOperation>) getIntent().getSerializableExtra("subOperation");
        initView();
        initReCyclerView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("设置");
        btn_login_out = (Button) findViewById(R.id.btn_login_out);
        btn_login_out.setOnClickListener(this);
    }

    public void initReCyclerView() {
        erv_setting = (EasyRecyclerView) findViewById(R.id.erv_setting);
        erv_setting.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAdapter(this);
        erv_setting.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.addAll(subOperation);
    }

    @Override
    public void onItemClick(int position) {
        // MenuValue is the same key SettingAdapter picks the icon by; entries whose screen is not
        // in the app do nothing.
        switch (adapter.getItem(position).getMenuValue()) {
            case 1:
                //修改登录密码
                startActivity(new Intent(this, ModifyLoginCodeActivity.class));
                break;
            case 2:
                //设置支付密码
                startActivity(new Intent(this, SetPayCodeActivity.class));
                break;
            case 5:
                //意见反馈
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case 6:
                //客户经理
                httpCustomerLeader();
                break;
            case 8:
                //刷新排序
                startActivity(new Intent(this, RefreshActivity.class));
                break;
            case 9:
                //短信提醒
                startActivity(new Intent(this, MessageNoticeActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login_out) {
            // Clears the login state as ModifyLoginCodeActivity does; FourFragment opens the login
            // screen on RESULT_OK.
            LonginData.clear();
            SPUtils.put(this, "isLogin", false);
            // The result is set before finish() so that it is delivered to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }

    //客户经理
    public void httpCustomerLeader() {
        // On success the reply's data goes to ClientManagerActivity under "clientManager"; on
        // failure nothing happens and the tap has no visible effect.
        HttpBase.HttpCustomerLeader(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                ClientManagerInfo info = GsonUtils.toBean(result, ClientManagerInfo.class);
                Intent intent = new Intent(SettingActivity.this, ClientManagerActivity.class);
                // getData() must be of a type an Intent extra can carry, since it is added with
                // putExtra.
                intent.putExtra("clientManager", info.getData());
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
