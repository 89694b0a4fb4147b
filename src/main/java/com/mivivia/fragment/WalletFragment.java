/*
 * Wallet screen fragment: it builds a title bar and balance area, opens record, recharge and
 * activity screens on tap, and fills its numbers from two server requests started when the view is
 * created. A broadcast receiver registered in onCreateView and unregistered in onDestroy re-runs
 * the agent info request whenever the update action arrives, so other screens can refresh the
 * balances. On the first visit, tracked by a boolean in the first_pref preferences, a highlight
 * mask is shown over the top-right icon, and the flag is cleared at once.
 */
package com.mivivia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activityproducts.GoldRecordActivity;
import com.mivivia.activityproducts.RechargeActivity;
import com.mivivia.activityproducts.RechargeActivityActivity;
import com.mivivia.activityproducts.RechargeRecordActivity;
import com.mivivia.activityproducts.TradeRecordActivity;
import com.mivivia.entity.ActivityRemindInfo;
import com.mivivia.entity.AgentInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.view.MyTextView;

public class WalletFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout rl_barlayout;
    /**
     * Reused by every branch of onClick; it holds only the last intent built.
     */
    private Intent intent;
    private ImageView back_image;
    private ImageView iv_right2;
    private TextView tv_top;
    private TextView tv_balance, tv_cz, tv_gold, tv_jf;
    private RelativeLayout rl_czjl, rl_jyjl, rl_jbjl;
    /**
     * Created and registered in onCreateView; onDestroy unregisters this same instance.
     */
    private MyBroadcastReceiver receiver;
    //是否第一次进入
    private boolean isFirstIn;
    private HighLight mHightLight;
    private View view_top;

    private MyTextView tv_hd;
    private LinearLayout ll_hd;
    /**
     * Detail page address for the ll_hd banner, replaced by each successful reminder reply and
     * read when the banner is tapped.
     */
    private String weburl = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made on the same host activity in onCreateView.
        getActivity().unregisterReceiver(receiver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied here; the
        // returned view is attached by the fragment manager.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.wallet_fragment, null);
        initView(view);

        //动态注册广播接收者
        receiver = new WalletFragment.MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MyUntils.UpdateAction);
        // Registered on the host activity rather than the view, so update broadcasts keep arriving
        // until onDestroy.
        getActivity().registerReceiver(receiver, intentFilter);

        //第一次进入显示遮罩,特殊处理
        SharedPreferences preferences = getActivity().getSharedPreferences("first_pref", getActivity().MODE_PRIVATE);
        // Defaults to true, so a missing key counts as a first visit.
        isFirstIn = preferences.getBoolean("wallet", true);
        if (isFirstIn) {
            // Posted to iv_right's message queue so the mask is built after layout, when the icon
            // has a measured position to anchor to.
            view.findViewById(R.id.iv_right).post(new Runnable() {
                @Override
                public void run() {
                    showTipMask();
                }
            });
        }
        // The flag is written false right away, so the mask appears only once even if the user
        // leaves before dismissing it; isFirstIn was already read above.
        isFirst();
        // Both requests start on every view creation, and their callbacks write to views bound in
        // initView, so initView must run first.
        HttpGetAgentInfo();
        HttpActivityRemind();
        return view;
    }

    /**
     * Stores the wallet first-visit flag as false; commit writes synchronously before returning.
     */
    private void isFirst() {
        //存数据
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("first_pref", getActivity().MODE_PRIVATE).edit();
        editor.putBoolean("wallet", false);
        editor.commit();
    }


    private void initView(View view) {
        rl_barlayout = (RelativeLayout) view.findViewById(R.id.rl_barlayout);
        rl_barlayout.setBackgroundResource(R.color.index_tittle);
        back_image = (ImageView) view.findViewById(R.id.back_image);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        // The iv_right view is kept as iv_right2; the same id anchors the mask in showTipMask and
        // is a click target in onClick.
        iv_right2 = (ImageView) view.findViewById(R.id.iv_right);
        back_image.setImageResource(R.mipmap.white_back);
        iv_right2.setImageResource(R.mipmap.icon_huodong);
        tv_top.setText("钱包");
        tv_top.setTextColor(Color.WHITE);
        view_top = view.findViewById(R.id.view_top);
        view_top.setBackgroundResource(R.color.index_tittle);

        tv_hd = (MyTextView) view.findViewById(R.id.tv_hd);


        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        tv_cz = (TextView) view.findViewById(R.id.tv_cz);
        tv_gold = (TextView) view.findViewById(R.id.tv_gold);
        tv_jf = (TextView) view.findViewById(R.id.tv_jf);
        rl_czjl = (RelativeLayout) view.findViewById(R.id.rl_czjl);
        rl_jyjl = (RelativeLayout) view.findViewById(R.id.rl_jyjl);
        rl_jbjl = (RelativeLayout) view.findViewById(R.id.rl_jbjl);
        ll_hd = (LinearLayout) view.findViewById(R.id.ll_hd);


        // The balance, gold and points texts get no listener; only these views and iv_right lead
        // to other screens.
        tv_cz.setOnClickListener(this);
        rl_czjl.setOnClickListener(this);
        rl_jyjl.setOnClickListener(this);
        rl_jbjl.setOnClickListener(this);
        ll_hd.setOnClickListener(this);


        iv_right2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch builds a new intent into the shared field and starts that screen; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.ll_hd:
            {
                intent = new Intent(getActivity(), AgentServerActivity.class);
                // Passes whatever weburl holds at tap time, which is its initial value until the
                // reminder reply arrives.
                intent.putExtra("url", weburl);
                intent.putExtra("tittle", "活动详情");
                startActivity(intent);
            }
            break;
            case R.id.tv_cz://充值中心
                intent = new Intent(getActivity(), RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_czjl://充值记录
                intent = new Intent(getActivity(), RechargeRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_jyjl://交易记录
                intent = new Intent(getActivity(), TradeRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_jbjl://金币记录
                intent = new Intent(getActivity(), GoldRecordActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_right://充值送币活动
                intent = new Intent(getActivity(), RechargeActivityActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void HttpGetAgentInfo() {
        HttpBase.HttpGetAgentInfo(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {
                // The reply JSON is mapped to AgentInfo; coin and gold values go through
                // MyUntils.formatNum, while the points value is concatenated onto an empty string
                // to become text.
                AgentInfo agentInfo = GsonUtils.toBean(string, AgentInfo.class);

                tv_balance.setText(MyUntils.formatNum(agentInfo.getData().getZFCoin()));
                tv_gold.setText(MyUntils.formatNum(agentInfo.getData().getCold()));
                tv_jf.setText("" + agentInfo.getData().getMark());
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    public void HttpActivityRemind() {
        HttpBase.HttpActivityRemind(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {
                ActivityRemindInfo activityRemindInfo = GsonUtils.toBean(string, ActivityRemindInfo.class);
                // TextUtils.isEmpty treats null and empty alike, so either hides the banner; any
                // other title is shown and the banner made visible.
                if (TextUtils.isEmpty(activityRemindInfo.getData().getTitle())) {
                    ll_hd.setVisibility(View.GONE);
                } else {
                    tv_hd.setText(activityRemindInfo.getData().getTitle());
                    ll_hd.setVisibility(View.VISIBLE);
                }
                // The URL is stored even when the banner is hidden, so weburl always holds the
                // latest reply's value.
                weburl = activityRemindInfo.getData().getWapUrl();
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    /**
     * Overlays a highlight on iv_right with the info_wallet_top layout; the callback keeps the
     * supplied right margin and sets the tip's top to the icon's bottom edge, e.g. an icon at top
     * 40 with height 48 gives topMargin 88.
     */
    private void showTipMask() {
        mHightLight = new HighLight(getActivity())
                .addHighLight(R.id.iv_right, R.layout.info_wallet_top, true, "center",
                        new HighLight.OnPosCallback() {
                            @Override
                            public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                marginInfo.rightMargin = rightMargin;
                                marginInfo.topMargin = rectF.top + rectF.height();
                            }
                        });
        mHightLight.show();

    }

    /**
     * Non-static inner class so it can call HttpGetAgentInfo on this fragment; each update
     * broadcast triggers a fresh balance fetch.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            HttpGetAgentInfo();

        }
    }

}
