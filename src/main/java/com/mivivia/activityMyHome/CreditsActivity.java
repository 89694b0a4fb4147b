/*
 * Loads the user's credit total, sign-in state and task rules in one request, fills the header
 * views from it and hands the task rules to CreditsTaskAdapter. The parsed response is kept in
 * signInfo. The sign-in tap reads it to choose between a reminder toast and a sign-in request, and
 * a successful sign-in updates the header in place and sets the stored sign flag. creditsAll holds
 * the latest total and is passed on to the record screen. A receiver registered in onCreate and
 * unregistered in onDestroy reruns the full load when an update broadcast arrives, and each task
 * tap opens another screen, starts a share, or broadcasts a page switch and closes.
 */
package com.mivivia.activityMyHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activityresold.ReSoldHouseActivity;
import com.mivivia.adapter.CreditsTaskAdapter;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.SignInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import it.gmariotti.recyclerview.adapter.ScaleInAnimatorAdapter;

import qiu.niorgai.StatusBarCompat;

/**
 * Shows the user's credits, the sign-in state and the task list, and reloads them when the
 * "com.mivivia.updatecode" broadcast arrives.
 */
public class CreditsActivity extends BaseActivity implements View.OnClickListener, CreditsTaskAdapter.OnItemViewClickListener {

    private EasyRecyclerView erv_credits_task;
    private CreditsTaskAdapter adapter;
    private CreditsBroadcastReceiver receiver;
    private LinearLayout layout_credits;
    private LinearLayout ll_layout_sign;
    private LinearLayout ll_credits_layout;
    private LinearLayout ll_shop_layout;
    private LinearLayout ll_rule_layout;
    private TextView tv_signed;
    private TextView tv_signed_day;
    private TextView tv_signed_credits;
    private TextView tv_credits;
    /**
     * Result of the last full load. Its sign flag is also set to true after a successful sign-in
     * here, so further taps are refused without a new load.
     */
    private SignInfo signInfo;
    /**
     * Response of the sign-in request only; its continuous count, next-day credits and total
     * overwrite the header text, but signInfo keeps its other fields.
     */
    private SignInfo signedInfo;
    private ProgressBar progress_bar;
    private View view_line;
    /**
     * Latest total shown in tv_credits, set by setData or by a successful sign-in, and sent as the
     * "creditsAll" extra to CreditsRecordActivity; it stays 0 until one of those runs.
     */
    private int creditsAll;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver is removed before the activity
        // goes away.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#3492E9"), 0);

        // Registered before the first load, so an update broadcast sent at any time while this
        // screen exists triggers httpMarkByMobile again.
        receiver = new CreditsBroadcastReceiver();
        // get filter
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivivia.updatecode");
        // register broadcast
        registerReceiver(receiver, filter);
        // Must run before the first request, because both callbacks of httpMarkByMobile change
        // layout_credits and progress_bar.
        initView();
        // The adapter must exist before the load callback calls adapter.clear and addAll.
        initReCyclerView();
        // Until this request answers, layout_credits stays hidden behind progress_bar; signInfo
        // stays null until it succeeds.
        httpMarkByMobile();
    }

    private void initView() {
        layout_credits = (LinearLayout) findViewById(R.id.layout_credits);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        ll_layout_sign = (LinearLayout) findViewById(R.id.ll_layout_sign);
        tv_signed = (TextView) findViewById(R.id.tv_signed);
        view_line = findViewById(R.id.view_line);
        tv_signed_day = (TextView) findViewById(R.id.tv_signed_day);
        tv_signed_credits = (TextView) findViewById(R.id.tv_signed_credits);
        ll_credits_layout = (LinearLayout) findViewById(R.id.ll_credits_layout);
        ll_rule_layout = (LinearLayout) findViewById(R.id.ll_rule_layout);
        ll_shop_layout = (LinearLayout) findViewById(R.id.ll_shop_layout);

        tv_credits = (TextView) findViewById(R.id.tv_credits);
        ll_shop_layout = (LinearLayout) findViewById(R.id.ll_shop_layout);
        ll_rule_layout = (LinearLayout) findViewById(R.id.ll_rule_layout);
        // All four views share this activity as listener, and onClick tells them apart by view id.
        ll_layout_sign.setOnClickListener(this);
        ll_credits_layout.setOnClickListener(this);
        ll_rule_layout.setOnClickListener(this);
        ll_shop_layout.setOnClickListener(this);

    }

    public void initReCyclerView() {
        erv_credits_task = (EasyRecyclerView) findViewById(R
                .id.erv_credits_task);
        erv_credits_task.setLayoutManager(new LinearLayoutManager(this));
        // A transparent 2dp divider separates rows by space only, and setDrawLastItem(false)
        // leaves no gap after the last row.
        DividerDecoration dividerItemDecoration = new DividerDecoration(getResources().getColor(R.color.transparent), JUtils.dip2px(2), 0, 0);
        dividerItemDecoration.setDrawLastItem(false);
        erv_credits_task.addItemDecoration(dividerItemDecoration);

        adapter = new CreditsTaskAdapter(this);
        ScaleInAnimatorAdapter animatorAdapter = new ScaleInAnimatorAdapter(adapter, erv_credits_task
                .getRecyclerView());
        erv_credits_task.setAdapterWithProgress(animatorAdapter);
        erv_credits_task.setRefreshingColorResources(R.color.index_tittle,
                R.color.textRed,
                R.color.black);
        erv_credits_task.setAdapter(adapter);
        // Task taps come back to onTask with the tapped row's rule and its position.
        adapter.setItemViewClick(this);
    }

    /**
     * Fills the header from a full load. When today's sign-in is done, it shows the signed
     * background, the continuous-day count and tomorrow's credits. Otherwise it hides the day
     * views and shows what a sign-in would give. In both branches AgainSignMark is the number
     * shown.
     */
    private void setData(SignInfo signInfo) {
        if (signInfo.getData().isSign()) {
            ll_layout_sign.setBackgroundResource(R.mipmap.credits_signed);
            tv_signed.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            tv_signed_day.setVisibility(View.VISIBLE);
            // The count gets the suffix appended, e.g. a count of 5 gives "5天".
            tv_signed_day.setText(signInfo.getData().getContinuousSignCount() + "天");
            tv_signed_credits.setText("明日签到可领取" + signInfo.getData().getAgainSignMark() + "积分");
        } else {
            ll_layout_sign.setBackgroundResource(R.mipmap.credits_sign_icon);
            tv_signed.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_signed_day.setVisibility(View.GONE);
            tv_signed_credits.setText("签到可领取" + signInfo.getData().getAgainSignMark() + "积分");
        }
        // Set on every load, including the broadcast reload, so the figure passed to the record
        // screen matches the one in tv_credits.
        creditsAll = signInfo.getData().getMark();
        tv_credits.setText(creditsAll + "");
    }

    /**
     * Fetches the whole page. Both callbacks swap the progress bar for the content, so after a
     * failure the page still shows with whatever data it had. On success the task list is cleared
     * before it is refilled, so a broadcast reload replaces rows instead of appending them.
     */
    private void httpMarkByMobile() {
        HttpBase.HttpMarkByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                layout_credits.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                adapter.clear();
                // Replaces signInfo, so a sign flag set by an earlier sign-in on this screen is
                // overwritten by the server's state.
                signInfo = GsonUtils.toBean(result, SignInfo.class);
                setData(signInfo);
                adapter.addAll(signInfo.getData().getTaskRule());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String result) {
                layout_credits.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                JUtils.Toast("网络异常，请检查网络");
            }
        });
    }

    /**
     * Signs in for today. Only a response whose isSuccess is true updates the screen, and the
     * header is refreshed from the sign response itself instead of reloading the page. The task
     * list is left as it is, and a failed request changes nothing on screen.
     */
    private void httpCoinSignByMobile() {
        HttpBase.HttpCoinSignByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                signedInfo = GsonUtils.toBean(result, SignInfo.class);
                if (signedInfo.isSuccess()) {
                    // onClick calls this request only when signInfo is non-null. Setting the flag
                    // makes the next tap show the already-signed toast instead of signing in
                    // again.
                    signInfo.getData().setSign(true);
                    ll_layout_sign.setBackgroundResource(R.mipmap.credits_signed);
                    tv_signed.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    tv_signed_day.setVisibility(View.VISIBLE);
                    tv_signed_day.setText(signedInfo.getData().getContinuousSignCount() + "天");
                    tv_signed_credits.setText("明日签到可领取" + signedInfo.getData().getAgainSignMark() + "积分");
                    creditsAll = signedInfo.getData().getMark();
                    tv_credits.setText(signedInfo.getData().getMark() + "");
                    JUtils.Toast("签到成功");
                } else {
                    JUtils.Toast("签到失败");
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    private void httpDoTask(int MobilesID, int makeID) {
        HttpBase.HttpDoTask(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo SuccessInfo = GsonUtils.toBean(result, SuccessInfo.class);
            }

            @Override
            public void onFailure(String result) {

            }
        }, MobilesID, makeID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_layout_sign:
                // signInfo is still null while the first load is pending or after it failed, so
                // the tap shows a network message and requests the page data again.
                if (signInfo == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    httpMarkByMobile();
                    return;
                }
                // This checks the state from the last full load or a sign-in made on this screen.
                if (signInfo.getData().isSign()) {
                    JUtils.Toast("今日已签到");
                } else {
                    httpCoinSignByMobile();
                }
                break;
            case R.id.ll_credits_layout:
                Intent intentRecord = new Intent(this, CreditsRecordActivity.class);
                // Lets the record screen show the total before its own list loads; the value is 0
                // if no load or sign-in has succeeded.
                intentRecord.putExtra("creditsAll", creditsAll);
                startActivity(intentRecord);
                break;
            case R.id.ll_rule_layout:
                Intent intent = new Intent(this, AgentServerActivity.class);
                // The rule page opens in AgentServerActivity with the URL from
                // LonginData.IntegralRule in the "url" extra and the title in the "tittle" extra.
                intent.putExtra("url", LonginData.IntegralRule);
                intent.putExtra("tittle", "积分规则");
                startActivity(intent);
                break;
            case R.id.ll_shop_layout:
                startActivity(new Intent(this, CreditsShopActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onTask(SignInfo.DataBean.TaskRuleBean signInfo, int position) {
        // The parameter shadows the signInfo field, so every signInfo in this method is the tapped
        // task rule, not the page data. A type other than 1, 2 or 3 does nothing.
        switch (signInfo.getOperationType()) {
            case 1:
                // Only exact equality counts as finished. For example, 3 of 3 returns here, while
                // 2 of 3 opens the resale screen.
                if (signInfo.getCurrentTaskCount() == signInfo.getTaskCount()) {
                    return;
                }
                Intent intent = new Intent(CreditsActivity.this, ReSoldHouseActivity.class);
                startActivity(intent);
                break;
            case 2:
                if (signInfo.getCurrentTaskCount() == signInfo.getTaskCount()) {
                    return;
                }
                // Shares the title, address, image URL and content from the rule's ShareShop
                // through MyUntils.showShare.
                MyUntils.showShare(CreditsActivity.this, signInfo.getShareShop().getTitle(), signInfo.getShareShop().getAddress(), signInfo.getShareShop().getImageURL(), signInfo.getShareShop().getContent(), 0, 13);
                break;
            case 3:
                if (signInfo.getCurrentTaskCount() == signInfo.getTaskCount()) {
                    return;
                }
                // 通知主界面切换到第3页，并结束当前界面
                Intent intent1 = new Intent("切换界面");
                intent1.putExtra("page", 3);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the page data when the "com.mivivia.updatecode" broadcast is received.
     */
    class CreditsBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again here, although the registered filter lists only this one
            // action.
            if ("com.mivivia.updatecode".equals(action)) {
                httpMarkByMobile();
            }

        }

    }

}
