/*
 * Hosts PossessListFragment in a container above a four-item bottom bar, and holds the static
 * selection lists that HouseSchemeActivity reads and updates. onCreate reads the saved client
 * category before initListIn, which recreates both lists on every start: seven zero slots for
 * houseListInt and five for clientListInt, with slot 0 seeded from that category. Bottom items
 * finish the activity with result codes 1, 3 or 4, except the second, which broadcasts the 切换界面
 * action with page 2; the receiver registered in onCreate finishes on that same action.
 */
package com.mivivia.activitypossess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.fragment.PossessListFragment;
import com.mivivia.utils.MyActivityManager;

import java.util.ArrayList;
import java.util.List;

public class PossessListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout index;
    private LinearLayout two;
    private LinearLayout three;
    private LinearLayout four;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBoradcastReceiver();
        setContentView(R.layout.activity_possess_list);
        MyActivityManager.getActivityStack();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        PossessListFragment possessListFragment = new PossessListFragment();
        ft.replace(R.id.fl_main_container, possessListFragment);
        ft.commit();
        // Must run before initListIn, which seeds clientListInt from type.
        type = getType();
        initView();
        initListIn();
    }


    /**
     * Returns 0 when HouseSchemeActivity has never saved a category.
     */
    private int getType() {
        //实例化SharedPreferences对象
        SharedPreferences mySharedPreferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        //读取保存的客源类别
        return mySharedPreferences.getInt("index", 0);
    }

    private void initView() {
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
     *  定义集合存储二手房以及客源类别各选项的选中位置
     */
    public static List<Integer> houseListInt;//二手房类别
    public static List<Integer> clientListInt;//客源类别

    public void initListIn() {
        houseListInt = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            houseListInt.add(0);
        }

        clientListInt = new ArrayList<>();
        clientListInt.add(0, type);
        for (int i = 1; i < 5; i++) {
            clientListInt.add(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index:
                setResult(1);
                finish();
                break;
            case R.id.two:
                // The broadcast also reaches this activity's own receiver, which calls finish as
                // well.
                Intent intent = new Intent("切换界面");
                intent.putExtra("page", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(intent);
                finish();
                break;
            case R.id.three:
                setResult(3);
                finish();
                break;
            case R.id.four:
                setResult(4);
                finish();
                break;
        }
    }

    /**
     * Any broadcast matching the filter registered in onCreate closes this screen.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        //当收到广播的时候调用该方法
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    //将广播注册方法封装起来，要用的时候直接调该方法即可
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        //添加接收广播的类型
        myIntentFilter.addAction("切换界面");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

}
