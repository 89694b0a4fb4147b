/*
 * Collects the settings for an entrusted refresh: a start and an end time from two looping wheels,
 * a number of days from a third wheel, and a count typed into an edit box. Nothing is sent when
 * the user edits these. Sending waits for a "com.mivivia.entrustfinsh" broadcast: onReceive checks
 * the fields and then calls one of two HttpBase requests, chosen by the broadcast's "jump" extra.
 * The outcome goes to the host activity through EntrustRefreshClick, which onAttach requires the
 * host to implement. State is shared through OrderActivity's static orderRefresh, entrustInfo and
 * EsfCode.
 */
package com.mivivia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityresold.OrderActivity;
import com.mivivia.entity.OrderRefresh;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.view.MyWheelView;
import com.jude.utils.JUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;

public class EntrustRefreshFragments extends Fragment implements View.OnClickListener {

    private MyWheelView<String> mv_fycx_start, mv_fycx_end;
    private MyWheelView<String> mv_day;
    private LinearLayout ll_day;
    private View view;
    private EntrustRefreshClick refresh;
    private TextView tv_order_day;
    private MyBroadcastReciver reciver;
    /**
     * Whether ll_day is currently shown. It starts false to match a hidden panel, and onClick
     * flips it.
     */
    private boolean isopen = false;
    private LinearLayout layout_entrust_day;
    private EditText et_delegate_count;
    /**
     * Set in onCreateView from OrderActivity.orderRefresh, or to an empty bean, so it is never
     * null when the day wheel reads it.
     */
    private OrderRefresh.DataBean data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inf, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inf.inflate(R.layout.fragment_entrust_refreshs, null);
        IntentFilter intent = new IntentFilter();
        // Must match the action string that onReceive checks.
        intent.addAction("com.mivivia.entrustfinsh");
        reciver = new MyBroadcastReciver();
        // From API 33 a receiver can be registered as not exported: then only broadcasts from
        // within the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(reciver, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(reciver, intent);
        }
        if (OrderActivity.orderRefresh.getData() != null) {
            data = OrderActivity.orderRefresh.getData();
        }else {
            data=new OrderRefresh.DataBean();
        }
        // Must run after data is set, because WheelDataValue reads data.getCanKeepDays().
        initView(view);
        return view;
    }

    public void initView(View view) {
        mv_fycx_start = (MyWheelView) view.findViewById(R.id.mv_fycx_start);
        mv_fycx_end = (MyWheelView) view.findViewById(R.id.mv_fycx_end);

        mv_day = (MyWheelView) view.findViewById(R.id.mv_day);
        ll_day = (LinearLayout) view.findViewById(R.id.ll_day);
        et_delegate_count = (EditText) view.findViewById(R.id.et_delegate_count);
        layout_entrust_day = (LinearLayout) view.findViewById(R.id.layout_entrust_day);
        tv_order_day = (TextView) view.findViewById(R.id.tv_order_day);
        layout_entrust_day.setOnClickListener(this);
        // Adapters and data must be in place before ModificationOrdes moves the wheel selections.
        WheelDataValue();
        //修改委托赋值
        ModificationOrdes();
    }

    /**
     * 初始化wheel
     *
     * @param mv
     */
    public void initOneWheelView(MyWheelView<String> mv, int select, boolean type) {
        // type true gives the 3-row day wheel, and false gives the 5-row time wheels.
        mv.setWheelAdapter(new ArrayWheelAdapter(getActivity())); // 文本数据源
        mv.setSkin(MyWheelView.Skin.Holo); // Holo皮肤
        mv.setLoop(true);         //是否循环滚动
        if (type) {
            mv.setWheelSize(3);    //显示行数
        } else {
            mv.setWheelSize(5);    //显示行数
        }
        mv.setSelection(select);
        mv.setStyle(getStye());
    }

    /**
     * 赋值
     */
    public void WheelDataValue() {
        initOneWheelView(mv_fycx_start, 0, false);
        mv_fycx_start.setWheelData(MyUntils.TimeList());

        // The end wheel starts on the last time in the list, so the default range covers the whole
        // list. For a list of 24 entries that is index 23.
        initOneWheelView(mv_fycx_end, MyUntils.TimeList().size()-1, false);
        mv_fycx_end.setWheelData(MyUntils.TimeList());

        initOneWheelView(mv_day, 0, true);
        mv_day.setWheelData(data.getCanKeepDays());
        mv_day.setOnWheelItemSelectedListener(new MyWheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
                // The label copies the item at the selected position from the same list that feeds
                // the wheel. The receiver later reads the day from this label, not from the wheel.
                tv_order_day.setText(data.getCanKeepDays().get(position));

            }
        });
    }


    /**
     * 设置wheel样式
     *
     * @return
     */
    public MyWheelView.WheelViewStyle getStye() {
        MyWheelView.WheelViewStyle style = new MyWheelView.WheelViewStyle();
        // Black selected text, a white background and a light grey border. Other items are grey at
        // half opacity.
        style.selectedTextColor = Color.parseColor("#000000");
        style.backgroundColor = Color.parseColor("#FFFFFF");
        style.holoBorderColor = Color.parseColor("#DEDEDE");
        style.textAlpha = 0.5f;
        style.textSize = 15;
        style.selectedTextSize = 20;
        style.textColor = Color.GRAY;
        return style;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_entrust_day:
                // Each click on layout_entrust_day shows or hides the day picker.
                if (isopen) {
                    ll_day.setVisibility(View.GONE);
                } else {
                    ll_day.setVisibility(View.VISIBLE);
                }
                isopen = !isopen;

                break;

        }
    }

    class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mivivia.entrustfinsh".equals(intent.getAction())) {
                // The count is checked before the day. Either check failing shows a toast, reports
                // EntrustonFailure and sends no request.
                if (TextUtils.isEmpty(et_delegate_count.getText().toString())) {
                    JUtils.Toast("请输入委托次数");
                    if (refresh != null) {
                        refresh.EntrustonFailure();
                    }
                    return;
                }

                if (TextUtils.isEmpty(tv_order_day.getText().toString())) {
                    JUtils.Toast("请输入设置天数");
                    if (refresh != null) {
                        refresh.EntrustonFailure();
                    }
                    return;
                }

                String code = intent.getStringExtra("code");
                // The day sent is MyUntils.num of the label minus one. This is the zero-based form
                // that ModificationOrdes reverses when it selects saveDay - 1 and shows saveDay +
                // "天".
                int day = MyUntils.num(tv_order_day.getText().toString()) - 1;
                String jump = intent.getStringExtra("jump");
                HttpSetEsfEntrustRefresh(code, day, jump);
            }
        }
    }

    /**
     * 更新
     *
     * @param code
     * @param day
     */
    public void HttpSetEsfEntrustRefresh(String code, int day, String jump) {
        // "resold" picks HttpSetEsfEntrustRefresh. Any other value, including a missing extra,
        // picks HttpCzfSetEsfEntrustRefresh. Both send the showId of the MyUntils.getList()
        // entries at the two wheel positions, so that list must line up index for index with
        // TimeList.
        if ("resold".equals(jump)) {
            HttpBase.HttpSetEsfEntrustRefresh(new EntrustRefreshCallBack(), code, day,
                    MyUntils.getList().get(mv_fycx_start.getCurrentPosition()).getShowId(),
                    MyUntils.getList().get(mv_fycx_end.getCurrentPosition()).getShowId(),
                    Integer.parseInt(et_delegate_count.getText().toString())
            );
        } else {
            HttpBase.HttpCzfSetEsfEntrustRefresh(new EntrustRefreshCallBack(), code, day,
                    MyUntils.getList().get(mv_fycx_start.getCurrentPosition()).getShowId(),
                    MyUntils.getList().get(mv_fycx_end.getCurrentPosition()).getShowId(),
                    Integer.parseInt(et_delegate_count.getText().toString())
            );
        }
    }

    class EntrustRefreshCallBack extends MyCallBack {

        @Override
        public void onOkSuccess(String res) {
            // Clears the shared EsfCode before the host is told of success.
            OrderActivity.EsfCode = "";
            if (refresh != null) {
                refresh.EntrustSuccess();
            }
            // The toast text comes from the response parsed as SuccessInfo.
            JUtils.Toast(GsonUtils.toBean(res, SuccessInfo.class).getMsg());
            // The fragment may already be detached when the callback runs, and then there is no
            // activity to finish.
            Activity activity = getActivity();
            if (activity != null) {
                // The activity that opened the host gets RESULT_OK and the host closes.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }

        @Override
        public void onFailure(String res) {
            if (refresh != null) {
                refresh.EntrustonFailure();
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement EntrustRefreshClick fails at attach time with a
            // message naming the interface.
            refresh = (EntrustRefreshClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement EntrustRefreshClick");
        }
    }

    /**
     * The host receives one of these two calls for each submission attempt that passes or fails
     * the checks, or that the server answers.
     */
    public interface EntrustRefreshClick {
        //委托成功
        void EntrustSuccess();

        //委托失败
        void EntrustonFailure();
    }

    /**
     * 修改委托赋值
     */
    public void ModificationOrdes() {
        // Prefills only when editing an existing entrust that has at least one time. times[0] is
        // the start and times[1], if present, is the end.
        if (OrderActivity.entrustInfo != null) {
            if (OrderActivity.entrustInfo.getTimes().size()>0) {
                // The wheel index is one less than the saved days. For example, saveDay 3 selects
                // index 2 and sets the label to "3天".
                mv_day.setSelection(OrderActivity.entrustInfo.getSaveDay() - 1);
                tv_order_day.setText(OrderActivity.entrustInfo.getSaveDay() + "天");
                et_delegate_count.setText(OrderActivity.entrustInfo.getEntrustNumber() + "");

                //开始时间
                for (int i = 0; i < MyUntils.getList().size(); i++) {
                    // Matches on showTime. If no entry matches, the start wheel keeps index 0.
                    if (MyUntils.getList().get(i).getShowTime().equals(OrderActivity.entrustInfo.getTimes().get(0))) {
                        mv_fycx_start.setSelection(i);
                        break;
                    }
                }

                //结束时间
                for (int i = 0; OrderActivity.entrustInfo.getTimes().size() > 1 && i < MyUntils.getList().size(); i++) {
                    if (MyUntils.getList().get(i).getShowTime().equals(OrderActivity.entrustInfo.getTimes().get(1))) {
                        mv_fycx_end.setSelection(i);
                        break;
                    }
                }
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the receiver stops getting broadcasts
        // once the fragment is destroyed.
        getActivity().unregisterReceiver(reciver);
    }
}
