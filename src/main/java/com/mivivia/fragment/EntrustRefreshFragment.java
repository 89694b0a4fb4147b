/*
 * Collects settings for a timed refresh: how many days to keep, a start and end hour, and a count.
 * When a "com.mivivia.entrustfinsh" broadcast arrives, it sends the settings to one of two
 * HttpBase endpoints. The "jump" extra picks the endpoint. On success the host activity closes
 * with RESULT_OK. The start and end pickers read from one shared hour list, so a picker's selected
 * index maps back to an hour through that list. The host must be an OrderActivity whose static
 * orderRefresh is already set when the view is created.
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
import android.widget.ImageView;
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
import com.mivivia.view.PickerScrollViewDay;
import com.mivivia.view.circlePicker.PickerScrollView;
import com.mivivia.view.circlePicker.Pickers;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class EntrustRefreshFragment extends Fragment {
    PickerScrollView mPickerStartTime, mPickerEndTime;
    private LinearLayout layout_entrust_day;
    private TextView tv_order_day;
    private ImageView iv_order_day, iv_order_time;
    private EditText et_delegate_count;
    private PickerScrollViewDay pickerscrlllview;
    private String[] status;
    private String[] mStartIds = new String[16];
    private String[] mEndIds = new String[16];
    private String[] mStartTime = new String[16];
    private String[] mEndTime = new String[16];
    private List<Pickers> daysList;
    /**
     * Tracks whether the day picker is shown, so each tap on the day row flips its visibility and
     * its arrow icon.
     */
    private boolean visible_flag = false;
    /**
     * Hour entries shared by both time pickers. Index i holds the label and id of hour i + 8.
     */
    private List<Pickers> list;
    private MyBroadcastReciver reciver;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired across these lifecycle methods.
        view = inflater.inflate(R.layout.fragment_entrust_refresh, null);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivivia.entrustfinsh");
        reciver = new MyBroadcastReciver();
        // From API 33 a receiver can be registered as not exported: then only broadcasts from
        // within the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(reciver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(reciver, filter);
        }
        mPickerStartTime = (PickerScrollView) view.findViewById(R.id.npv_start_time);
        mPickerEndTime = (PickerScrollView) view.findViewById(R.id.npv_end_time);
        pickerscrlllview = (PickerScrollViewDay) view.findViewById(R.id.pickerscrlllview);
        iv_order_day = (ImageView) view.findViewById(R.id.iv_order_day);
        iv_order_time = (ImageView) view.findViewById(R.id.iv_order_time);
        tv_order_day = (TextView) view.findViewById(R.id.tv_order_day);
        layout_entrust_day = (LinearLayout) view.findViewById(R.id.layout_entrust_day);
        et_delegate_count = (EditText) view.findViewById(R.id.et_delegate_count);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        OrderActivity activity = (OrderActivity) getActivity();
        OrderRefresh.DataBean bean = OrderActivity.orderRefresh.getData();
        list = new ArrayList<>();
        layout_entrust_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visible_flag) {
                    pickerscrlllview.setVisibility(View.GONE);
                    visible_flag = false;
                    iv_order_day.setImageResource(R.mipmap.order_gray_next);
                } else {
                    pickerscrlllview.setVisibility(View.VISIBLE);
                    visible_flag = true;
                    iv_order_day.setImageResource(R.mipmap.order_bule__down_arrow);
                }
            }
        });
        // setData must run before the receiver can fire, because onReceive reads tv_order_day for
        // the day index.
        setData(bean);
        initData();
        dayListener();
        return view;
    }

    /**
     * Builds one picker entry per allowed keep-day string, with the list position as its id. The
     * label then shows the picker's current selection. An empty canKeepDays list makes the get
     * call throw.
     */
    private void setData(OrderRefresh.DataBean bean) {

        daysList = new ArrayList<>();
        List<String> canKeepDays = bean.getCanKeepDays();
        for (int i = 0; i < canKeepDays.size(); i++) {
            String s = canKeepDays.get(i);
            daysList.add(new Pickers(s, i));
        }
        pickerscrlllview.setData(daysList);
        tv_order_day.setText(daysList.get(pickerscrlllview.getSelectedId()).getShowTime());
    }

    private void initData() {

        // Adds 16 entries from "8:00" (id 8) to "23:00" (id 23). The labels have no leading zero,
        // which matters for the string matching in ModificationOrdes.
        for (int i = 8; i <= 23; i++) {
            Pickers pickers = new Pickers(i + ":" + "00", i);
            list.add(pickers);
        }
        mPickerStartTime.setCircleColor(Color.parseColor("#F2F2F2"));
        mPickerStartTime.setData(list);
        mPickerEndTime.setCircleColor(Color.parseColor("#F2F2F2"));
        mPickerEndTime.setData(list);


    }

    /**
     * Pre-fills the form from OrderActivity.info and does nothing if info is null or has no times.
     * It runs only when called from outside this class.
     */
    public void ModificationOrdes() {
        if (OrderActivity.info != null && OrderActivity.info.getTimes().size() > 0) {
            // saveDay is one-based while the picker index is zero-based, so a saveDay of 3 selects
            // entry 2.
            pickerscrlllview.setSelected(OrderActivity.info.getSaveDay() - 1);
            tv_order_day.setText(daysList.get(pickerscrlllview.getSelectedId()).getShowTime());
            et_delegate_count.setText(OrderActivity.info.getEntrustNumber());
        } else {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Times must match a label exactly. "9:00" selects index 1, while "09:00" matches
            // nothing and leaves the picker where it was.
            if (list.get(i).getShowTime().equals(OrderActivity.info.getTimes().get(0))) {
                mPickerStartTime.setSelected(i);
            }
            // The end picker is set only when a second time exists. Otherwise it keeps its current
            // selection.
            if (OrderActivity.info.getTimes().size() > 1 && list.get(i).getShowTime().equals(OrderActivity.info.getTimes().get(1))) {
                mPickerEndTime.setSelected(i);
            }
        }
    }


    private void dayListener() {
        pickerscrlllview.setOnSelectListener(pickerListener);
    }

    PickerScrollViewDay.onSelectListener pickerListener = new PickerScrollViewDay.onSelectListener() {


        @Override
        public void onSelect(Pickers pickers) {
            tv_order_day.setText(pickers.getShowTime());
        }
    };

    /**
     * Converts each picker's selected index back to its hour id. For example, start index 2 and
     * end index 10 send 10 and 18. Non-"resold" values, including a null jump, take the second
     * endpoint.
     */
    public void HttpSetEsfEntrustRefresh(String code, int dayIndex, String jump) {
        if ("resold".equals(jump)) {
            // Integer.parseInt throws on any non-numeric count. The receiver rejects only empty
            // text before this call.
            HttpBase.HttpSetEsfEntrustRefresh(new EntrustRefreshCallBack(), code, dayIndex, list.get(mPickerStartTime.getSelectedId()).getShowId(), list.get(mPickerEndTime.getSelectedId()).getShowId(), Integer.parseInt(et_delegate_count.getText().toString()));
        } else {
            HttpBase.HttpCzfSetEsfEntrustRefresh(new EntrustRefreshCallBack(), code, dayIndex, list.get(mPickerStartTime.getSelectedId()).getShowId(), list.get(mPickerEndTime.getSelectedId()).getShowId(), Integer.parseInt(et_delegate_count.getText().toString()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses getActivity here, so the activity must still be attached when this runs.
        getActivity().unregisterReceiver(reciver);
    }

    class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.mivivia.entrustfinsh".equals(action)) {
                // An empty count stops the request and shows a toast instead.
                if (TextUtils.isEmpty(et_delegate_count.getText().toString())) {
                    JUtils.Toast("请输入委托次数");
                    return;
                }
                String code = intent.getStringExtra("code");
                // The day index is the value MyUntils.num returns for the day label, minus one.
                int dayIndex = MyUntils.num(tv_order_day.getText().toString()) - 1;
                String jump = intent.getStringExtra("jump");
                HttpSetEsfEntrustRefresh(code, dayIndex, jump);
            }
        }
    }

    /**
     * Handles the server reply for either endpoint the same way.
     */
    class EntrustRefreshCallBack extends MyCallBack {

        @Override
        public void onOkSuccess(String result) {
            // The toast shows the server message whatever its content, before any activity check.
            SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
            JUtils.Toast(info.getMsg());
            Activity activity = getActivity();
            // The reply can arrive after the fragment is detached, and then getActivity returns
            // null, so the result and finish steps are skipped.
            if (activity == null) {
                return;
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        @Override
        public void onFailure(String result) {

        }
    }
}
