/*
 * Lets the user pick daily time points from hour and minute wheels, collect them as tags, choose
 * how many days to keep them, and submit them to the server. setData fills the wheels and counters
 * from OrderActivity.orderRefresh. Chosen times come from ModificationOrder or from a template
 * picked through the "com.mivivia.scheme" broadcast. All picks live in the sorted timeSet, and the
 * tag row, the "n/max" counter and the add icon's state are rebuilt from it after each change. A
 * "com.mivivia.orderfinsh" broadcast joins timeSet into a comma list and posts it, and the host
 * activity, which must implement OrderRefreshClick, is told whether this succeeded or failed.
 */
package com.mivivia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityresold.ChooseSchemeActivity;
import com.mivivia.activityresold.OrderActivity;
import com.mivivia.entity.OrderRefresh;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.view.CustomDialog2;
import com.mivivia.view.FlowLayout;
import com.mivivia.view.PickerScrollViewDay;
import com.mivivia.view.TagView;
import com.mivivia.view.circlePicker.PickerScrollView;
import com.mivivia.view.circlePicker.Pickers;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Receives tag delete clicks through onDelete, because every tag built in setSelectedTime
 * registers this fragment as its listener.
 */
public class OrderRefreshFragment extends Fragment implements TagView.OnDeleteClickListener {
    private FlowLayout flowLayout_ordertime; //已选择时间
    private PickerScrollViewDay pickerscrlllview; //天数

    private PickerScrollView hourPickerscrollview; //小时
    private PickerScrollView minutePickerscrollview;//分钟
    private View view;
    /**
     * visible_flag tracks whether the day picker is shown; selected_flag tracks whether the time
     * on the wheels is in timeSet, and setColor reads it for the "0" state.
     */
    private boolean visible_flag = false;
    private boolean selected_flag = false;
    /**
     * hourTime and minuteTime hold the wheels' current values; joined as hourTime + ":" +
     * minuteTime they form the key checked against timeSet.
     */
    public String hourTime, minuteTime;
    /**
     * State string of the current minute, passed to setColor to tint the wheels.
     */
    private String status;
    private String selectedTime;
    public List<Pickers> hourList;
    /**
     * hoursList mirrors hourList and is only searched by the hour listener to find the index into
     * minutesList.
     */
    private List<Pickers> hoursList, daysList;
    /**
     * Takes the day picker's show id on selection, but HttpSetOrderRefresh recomputes it from the
     * day label before sending.
     */
    private int SaveDay;
    private TextView tv_order_day;//可保存天数
    public ImageView iv_order_time;//设置时间
    private ImageView iv_choose_scheme;//选择方案
    public LinearLayout layout_order_day;
    /**
     * minutesList.get(i) is the minute list for the hour at index i of hourList.
     */
    public List<List<Pickers>> minutesList;
    private Button btn_edit;
    private TextView tv_selelct;
    private ImageView iv_order_day;
    public LinearLayout layout_selelct;
    private TextView tv_set;     //已抢占
    private TextView tv_max_set;    //最多可置顶
    private TextView tv_order_refresh;
    private boolean isEdit = false;
    private MyBroadcastReciver reciver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_order_refresh, null);

        flowLayout_ordertime = (FlowLayout) view.findViewById(R.id.flowlayout_ordertime);
        pickerscrlllview = (PickerScrollViewDay) view.findViewById(R.id.pickerscrlllview);

        hourPickerscrollview = (PickerScrollView) view.findViewById(R.id.hour_time_picker);
        minutePickerscrollview = (PickerScrollView) view.findViewById(R.id.minute_time_picker);
        iv_order_time = (ImageView) view.findViewById(R.id.iv_order_time);
        tv_order_day = (TextView) view.findViewById(R.id.tv_order_day);
        iv_choose_scheme = (ImageView) view.findViewById(R.id.iv_selelct);
        layout_selelct = (LinearLayout) view.findViewById(R.id.layout_selelct);
        btn_edit = (Button) view.findViewById(R.id.btn_edit);
        tv_selelct = (TextView) view.findViewById(R.id.tv_selelct);
        iv_order_day = (ImageView) view.findViewById(R.id.iv_order_day);
        layout_order_day = (LinearLayout) view.findViewById(R.id.layout_order_day);
        tv_set = (TextView) view.findViewById(R.id.tv_set);//已置顶
        tv_max_set = (TextView) view.findViewById(R.id.tv_max_set);//最多置顶
        tv_order_refresh = (TextView) view.findViewById(R.id.tv_order_refresh);

        // 按“HH:mm”排序，先比较小时再比较分钟
        timeSet = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                String stHour = o1.substring(0, 2);
                String stMinute = o1.substring(3, o1.length());
                String edHour = o2.substring(0, 2);
                String edMinute = o2.substring(3, o2.length());
                if (stHour.compareTo(edHour) > 0) {
                    return 1;
                } else if (stHour.compareTo(edHour) < 0) {
                    return -1;
                }
                return stMinute.compareTo(edMinute);
            }
        });
        /**
         * 获取保存的数据
         */
        setData(OrderActivity.orderRefresh.getData());
        setVisbleView(view);
        //使用IntentFilter指定IntentFilter的action属性
        IntentFilter intentFilter = new IntentFilter();
        // onReceive handles "com.mivivia.scheme" and "com.mivivia.orderfinsh" from these actions.
        intentFilter.addAction("com.mivivia.scheme");
        intentFilter.addAction("com.mivivia.orderfinsh");
        intentFilter.addAction("com.mivivia.entrustfinsh");
        reciver = new MyBroadcastReciver();
        // From API 33 a receiver can be registered as not exported: then only broadcasts from
        // within the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(reciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(reciver, intentFilter);
        }
        // Runs after setData, so restored times update the counter and replace the day selection
        // that setData just reset.
        ModificationOrder();
        initListener();
        return view;
    }

    /***
     *重归订单页面
     */
    public void ModificationOrder() {
        // Restores only when OrderActivity.info has at least one time. Each time goes into timeSet
        // and gets a tag in the saved list order, not sorted order. The day label is set,
        // getSaveDay() is used as the day picker index, and the add icon and counter are refreshed
        // for the time on the wheels.
        if (OrderActivity.info != null) {
            if (OrderActivity.info.getTimes().size() > 0) {
                for (int i = 0; i < OrderActivity.info.getTimes().size(); i++) {
                    timeSet.add(OrderActivity.info.getTimes().get(i));
                    setSelectedTime(OrderActivity.info.getTimes().get(i), false);
                }
                tv_order_day.setText(OrderActivity.info.getSaveDay() + "天");//可保存几天
                pickerscrlllview.setSelected(OrderActivity.info.getSaveDay());
                IsCheck(iv_order_time, hourTime + ":" + minuteTime);
                tv_order_refresh.setText(timeSet.size() + "/" + OrderActivity.orderRefresh.getData().getOrderRefreshNum());
            }
        }

    }

    /**
     * Fills the hour, minute and day pickers from data and resets both wheels and the day picker
     * to their first entries. Expects at least one hour whose minute list is not empty, since the
     * first hour and its first minute become the starting hourTime, minuteTime and status. Each
     * Pickers gets its list index as id; minutes also carry their hour's index, state name and
     * state as text.
     */
    public void setData(OrderRefresh.DataBean data) {
        tv_set.setText(data.getOrderYetNum() + "");
        // Selected count over the maximum, e.g. 2 chosen of 5 shows "2/5".
        tv_order_refresh.setText(timeSet.size() + "/" + data.getOrderRefreshNum());
        //最多可置顶
        tv_max_set.setText(data.getOrderResidueNum() + "");
        //日期
        List<String> canKeepDays = data.getCanKeepDays();
        //时间
        List<OrderRefresh.DataBean.HourBean> hour = data.getHour();
        hourList = new ArrayList<>();
        hoursList = new ArrayList<>();
        minutesList = new ArrayList<>();
        for (int i = 0; i < hour.size(); i++) {
            String hours = hour.get(i).getHour();
            hourList.add(new Pickers(hours, i));
            hoursList.add(new Pickers(hours, i));
            List<Pickers> minList = new ArrayList<>();
            for (int j = 0; j < hour.get(i).getMinute().size(); j++) {//分钟
                String minute = hour.get(i).getMinute().get(j).getMinute();
                String stateName = hour.get(i).getMinute().get(j).getStateName();
                int state = hour.get(i).getMinute().get(j).getState();
                minList.add(new Pickers(minute, i, stateName, state + ""));
            }
            minutesList.add(minList);
        }

        hourTime = hourList.get(0).getShowTime();
        minuteTime = minutesList.get(0).get(0).getShowTime();
        status = minutesList.get(0).get(0).getStatus();

        hourPickerscrollview.setData(hourList);
        hourPickerscrollview.setSelected(0);
        minutePickerscrollview.setData(minutesList.get(0));
        minutePickerscrollview.setSelected(0);
        // Tints the wheels for the first minute's state.
        setColor(status);
        //设置时间
        daysList = new ArrayList<>();
        for (int i = 0; i < canKeepDays.size(); i++) {
            String days = canKeepDays.get(i);
            daysList.add(new Pickers(days, i));
        }
        pickerscrlllview.setData(daysList);
        pickerscrlllview.setSelected(0);
        // Index 0 matches the day picker's reset selection.
        SaveDay = 0;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clicking the day row toggles the day picker's visibility and swaps the arrow icon to
        // match.
        layout_order_day.setOnClickListener(new View.OnClickListener() {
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
        // Toggles whether the time on the wheels is in timeSet. Adding is refused with a toast
        // once timeSet holds getOrderRefreshNum() entries. After either change the tag row is
        // cleared and rebuilt from timeSet, so tags show in sorted order without delete buttons.
        iv_order_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btn_edit.setText("编辑");
                selected_flag = !selected_flag;
                if (selected_flag) {
                    if (timeSet.size() < OrderActivity.orderRefresh.getData().getOrderRefreshNum()) {
                        setColor("0");
                        // view here is the click's parameter, the add icon, not the fragment's
                        // root view.
                        view.setSelected(selected_flag);
                        selectedTime = hourTime + ":" + minuteTime;
                        flowLayout_ordertime.removeAllViews();
                        timeSet.add(selectedTime);
                        tv_order_refresh.setText(timeSet.size() + "/" + OrderActivity.orderRefresh.getData().getOrderRefreshNum());
                        for (Object obj : timeSet) {
                            setSelectedTime(obj.toString(), false);
                        }
                    } else {
                        JUtils.Toast("本次最多可设置" + OrderActivity.orderRefresh.getData().getOrderRefreshNum() + "时间点");
                    }
                } else {
                    view.setSelected(selected_flag);
                    setColor(status);
                    selectedTime = hourTime + ":" + minuteTime;
                    flowLayout_ordertime.removeAllViews();
                    timeSet.remove(selectedTime);
                    tv_order_refresh.setText(timeSet.size() + "/" + OrderActivity.orderRefresh.getData().getOrderRefreshNum());
                    for (Object obj : timeSet) {
                        setSelectedTime(obj.toString(), false);
                    }
                }

            }
        });

        layout_selelct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChooseSchemeActivity.class);
                // The template list is cast to Serializable to travel as the "OrderTemplate"
                // extra; the cast throws at runtime if the list's class is not serializable.
                intent.putExtra("OrderTemplate", (Serializable) OrderActivity.orderRefresh.getData().getOrderTemplate());
                startActivity(intent);
            }
        });
        // Toggles edit mode, which rebuilds the tags with or without delete buttons, then resyncs
        // the add icon.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                isEditCondition(isEdit);
                IsCheck(iv_order_time, hourTime + ":" + minuteTime);
            }
        });

    }

    /**
     * Rebuilds every tag from timeSet; true shows each tag's delete button through setCheck, and
     * the button text switches between "完成" and "编辑".
     */
    private void isEditCondition(boolean isEdit) {
        if (isEdit) {
            btn_edit.setText("完成");
            flowLayout_ordertime.removeAllViews();
            for (Object obj : timeSet) {
                setSelectedTime(obj.toString(), true);
            }
        } else {
            btn_edit.setText("编辑");
            flowLayout_ordertime.removeAllViews();
            for (Object obj : timeSet) {
                setSelectedTime(obj.toString(), false);
            }
        }
    }


    /**
     * Host callback used when submitting succeeds or fails, and when submission is refused for a
     * missing day count or time.
     */
    public interface OrderRefreshClick {
        void OrderSuccess();

        void OrderonFailure();
    }

    public OrderRefreshClick refresh;

    /**
     * Attaching to a host that does not implement OrderRefreshClick throws a ClassCastException
     * carrying the host's description.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            refresh = (OrderRefreshClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement OrderRefreshClick");
        }
    }

    public void setVisbleView(View view) {

    }

    private void initListener() {
        pickerscrlllview.setOnSelectListener(pickerListener);
        hourPickerscrollview.setOnSelectListener(timePickerListener);
        minutePickerscrollview.setOnSelectListener(minuteSelectListener);
    }

    /**
     * On a new hour, swaps in that hour's minutes and takes the middle one as current: with 6
     * minutes index 3, with 1 minute index 0. IsCheck then tints by that minute's status, or grey
     * if the time is already chosen.
     */
    PickerScrollView.onSelectListener timePickerListener = new PickerScrollView.onSelectListener() {

        @Override
        public void onSelect(Pickers pickers) {
            hourTime = pickers.getShowTime();
            int position = hoursList.indexOf(pickers);
            List<Pickers> list = minutesList.get(position);
            minutePickerscrollview.setData(list);
            minuteTime = list.get(list.size() / 2).getShowTime();
            status = list.get(list.size() / 2).getStatus();
            IsCheck(iv_order_time, hourTime + ":" + minuteTime);
        }
    };
    /**
     * Records the new minute's state and tints the wheels, then IsCheck retints grey if this time
     * is already chosen.
     */
    PickerScrollView.onSelectListener minuteSelectListener = new PickerScrollView.onSelectListener() {

        @Override
        public void onSelect(Pickers pickers) {
            status = pickers.getStatus();
            minuteTime = pickers.getShowTime();
            setColor(status);
            IsCheck(iv_order_time, hourTime + ":" + minuteTime);
        }
    };
    /**
     * Shows the chosen day label and keeps its id as SaveDay.
     */
    PickerScrollViewDay.onSelectListener pickerListener = new PickerScrollViewDay.onSelectListener() {

        @Override
        public void onSelect(Pickers pickers) {
            tv_order_day.setText(pickers.getShowTime());
            SaveDay = pickers.getShowId();
        }
    };
    /**
     * Sorted set of chosen "HH:mm" times shared by all handlers; the tag row, counter and
     * submitted list are all built from it.
     */
    public TreeSet<String> timeSet;

    /**
     * selected_flag is set before setColor because setColor's "0" branch reads it to show or hide
     * the add icon, so a chosen time renders grey with the icon visible.
     */
    public void IsCheck(View view, String time) {
        if (timeSet.contains(time)) {
            selected_flag = true;
            setColor("0");
            view.setSelected(selected_flag);
        } else {
            selected_flag = false;
            setColor(status);
            view.setSelected(selected_flag);
        }
    }


    /**
     * The tag's own text is the key removed from timeSet; the counter and add icon are then
     * updated in case the deleted time is the one on the wheels.
     */
    @Override
    public void onDelete(View v) {
        flowLayout_ordertime.removeView(v);
        String text = ((TextView) v).getText().toString();
        timeSet.remove(text);
        tv_order_refresh.setText(timeSet.size() + "/" + OrderActivity.orderRefresh.getData().getOrderRefreshNum());
        IsCheck(iv_order_time, hourTime + ":" + minuteTime);

    }

    /**
     * Builds one 30dp-high tag with 8dp side margins and 10dp padding, shows its delete button
     * when visibleDelBtn is true, and relayouts the row after each add.
     */
    private void setSelectedTime(String str, boolean visibleDelBtn) {
        int height = JUtils.dip2px(30);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lp.setMargins(JUtils.dip2px(8), 0, JUtils.dip2px(8), 0);

        TagView tagView = new TagView(getContext());
        tagView.setPadding(JUtils.dip2px(10), 0, JUtils.dip2px(10), 0);
        tagView.setTextColor(Color.parseColor("#3493E9"));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tagView.setText(str);
        tagView.setCheck(visibleDelBtn);
        tagView.setGravity(Gravity.CENTER_VERTICAL);
        tagView.setLines(1);
        tagView.setOnDeleteClickListener(this);
        tagView.setBackgroundResource(R.drawable.order_time_bule);

        flowLayout_ordertime.addView(tagView, lp);
        flowLayout_ordertime.relayoutToAlign();
    }

    /**
     * State "0" greys both wheels and shows the add icon only if selected_flag is set; "1", "2"
     * and "3" show both icons and each give the wheels a distinct colour. Any other state leaves
     * colours and visibility as they were.
     */
    public void setColor(String state) {
        if ("0".equals(state)) {
            if (!selected_flag) {
                iv_order_time.setVisibility(View.INVISIBLE);
            } else {
                iv_order_time.setVisibility(View.VISIBLE);
            }
            minutePickerscrollview.setCircleColor(Color.parseColor("#c0c0c0"));
            hourPickerscrollview.setCircleColor(Color.parseColor("#c0c0c0"));
            minutePickerscrollview.setSelectedTextColor(Color.parseColor("#c0c0c0"));
            hourPickerscrollview.setSelectedTextColor(Color.parseColor("#c0c0c0"));
        } else if ("1".equals(state)) {
            iv_order_day.setVisibility(View.VISIBLE);
            iv_order_time.setVisibility(View.VISIBLE);
            minutePickerscrollview.setCircleColor(Color.parseColor("#f63434"));
            hourPickerscrollview.setCircleColor(Color.parseColor("#f63434"));
            minutePickerscrollview.setSelectedTextColor(Color.parseColor("#f63434"));
            hourPickerscrollview.setSelectedTextColor(Color.parseColor("#f63434"));
        } else if ("2".equals(state)) {
            iv_order_day.setVisibility(View.VISIBLE);
            iv_order_time.setVisibility(View.VISIBLE);
            minutePickerscrollview.setCircleColor(Color.parseColor("#ff8400"));
            hourPickerscrollview.setCircleColor(Color.parseColor("#ff8400"));
            minutePickerscrollview.setSelectedTextColor(Color.parseColor("#ff8400"));
            hourPickerscrollview.setSelectedTextColor(Color.parseColor("#ff8400"));
        } else if ("3".equals(state)) {
            iv_order_day.setVisibility(View.VISIBLE);
            iv_order_time.setVisibility(View.VISIBLE);
            minutePickerscrollview.setCircleColor(Color.parseColor("#23c00e"));
            hourPickerscrollview.setCircleColor(Color.parseColor("#23c00e"));
            minutePickerscrollview.setSelectedTextColor(Color.parseColor("#23c00e"));
            hourPickerscrollview.setSelectedTextColor(Color.parseColor("#23c00e"));
        }
    }

    /**
     * 得到Tag的所有 Strings
     */
    public void getTagInfo() {
        // Reads each tag's text in child order and logs it under "tag".
        int Length = flowLayout_ordertime.getChildCount();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < Length; i++) {
            TagView t = (TagView) flowLayout_ordertime.getChildAt(i);
            list.add(t.getText().toString());
            Log.e("tag", t.getText().toString());
        }
    }

    /**
     * A negative index, such as the receiver's starting -1 when no template is checked, does
     * nothing. Otherwise the template's name goes into the label and each hour and minute pair,
     * e.g. hour "09" and minute "30" as "09:30", is added to timeSet and gets a tag. The receiver
     * clears timeSet and the tags first.
     */
    public void setValue(int i) {
        if (i >= 0) {
            tv_selelct.setText(OrderActivity.orderRefresh.getData().getOrderTemplate().get(i).getPlanName());
            for (int j = 0; j < OrderActivity.orderRefresh.getData().getOrderTemplate().get(i).getHour().size(); j++) {
                for (int k = 0; k < OrderActivity.orderRefresh.getData().getOrderTemplate().get(i).getHour().get(j).getMinute().size(); k++) {
                    selectedTime = OrderActivity.orderRefresh.getData().getOrderTemplate().get(i).getHour().get(j).getHour() + ":" + OrderActivity.orderRefresh.getData().getOrderTemplate().get(i).getHour().get(j).getMinute().get(k).getMinute();
                    timeSet.add(selectedTime);
                    setSelectedTime(selectedTime, false);
                }
            }
            JUtils.Log("timeSet测试================"+timeSet.size());
            tv_order_refresh.setText(timeSet.size() + "/" + OrderActivity.orderRefresh.getData().getOrderRefreshNum());
        }

    }

    /**
     * The day count sent is the number MyUntils.num reads from the day label minus one, not the
     * picker id. jump "resold" selects HttpSetOrderRefresh; any other value, null included,
     * selects HttpCzfSetOrderRefresh.
     */
    public void HttpSetOrderRefresh(String id, String times, String jump) {
        String days = tv_order_day.getText().toString();
        SaveDay = MyUntils.num(days) - 1;
        if ("resold".equals(jump)) {
            HttpBase.HttpSetOrderRefresh(new RefreshCallBack(), id, SaveDay, times);
        } else {
            HttpBase.HttpCzfSetOrderRefresh(new RefreshCallBack(), id, SaveDay, times);
        }
    }

    /**
     * Handles the submit response; both endpoints share it.
     */
    class RefreshCallBack extends MyCallBack {

        @Override
        public void onOkSuccess(String response) {

        }

        @Override
        public void onSuccess(String s) {
            // Code 200 clears OrderActivity.EsfCode, notifies the host, shows the server message
            // and closes the activity with RESULT_OK if still attached. 510 shows the message in a
            // dialog that closes the activity when dismissed. Other codes have no effect.
            SuccessInfo info = GsonUtils.toBean(s, SuccessInfo.class);
            if (info.getCode() == 200) {
                OrderActivity.EsfCode = "";
                if (refresh != null) {
                    refresh.OrderSuccess();
                }
                JUtils.Toast(info.getMsg());
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else if (info.getCode() == 510 && getActivity() != null) {
                getDialog(info.getMsg());
            }
        }

        @Override
        public void onFailure(String e) {
            if (refresh != null) {
                refresh.OrderonFailure();
            }
        }
    }

    /**
     * The dialog's only button dismisses it and finishes the activity with RESULT_OK. Its window
     * is stretched to match the parent in both directions once shown.
     */
    public void getDialog(String data) {
        CustomDialog2.Builder builder = new CustomDialog2.Builder(getActivity());
        builder.setMessage(data)
                .setTitle("提示")
                .setPositiveButton("知道了",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();

                            }
                        });
        CustomDialog2 dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    class MyBroadcastReciver extends BroadcastReceiver {

        /**
         * Index of the last checked template; it starts at -1 and keeps its value between
         * broadcasts.
         */
        private int ischeck = -1;

        @Override
        public void onReceive(Context context, Intent intent) {
            // A template was chosen: find the first one marked checked, drop all current times and
            // tags, load that template's times, and resync the add icon.
            if ("com.mivivia.scheme".equals(intent.getAction())) {//选择方案
                for (int i = 0; i < OrderActivity.orderRefresh.getData().getOrderTemplate().size(); i++) {
                    if (OrderActivity.orderRefresh.getData().getOrderTemplate().get(i).isCheck()) {
                        ischeck = i;
                        break;
                    }
                }
                timeSet.clear();
                flowLayout_ordertime.removeAllViews();
                setValue(ischeck);
                IsCheck(iv_order_time, hourTime + ":" + minuteTime);

            } else if ("com.mivivia.orderfinsh".equals(intent.getAction())) {//置顶状态
                // Submit request: code is sent as the id and jump picks the endpoint. An empty day
                // label or empty timeSet is refused with a toast and a failure callback.
                String jump = intent.getStringExtra("jump");
                String code = intent.getStringExtra("code");
                if (TextUtils.isEmpty(tv_order_day.getText().toString().trim())) {
                    JUtils.Toast("请设置天数");
                    refresh.OrderonFailure();
                } else {
                    if (timeSet.size() > 0) {
                        // Joins times in sorted order, e.g. {"08:00","12:30"} becomes
                        // "08:00,12:30" once the trailing comma is cut.
                        String times = "";
                        for (Object obj : timeSet) {
                            times += obj.toString() + ",";
                        }
                        if (times.length() > 0) {
                            times = times.substring(0, times.length() - 1);
                        }
                        JUtils.Log("完成时间==========" + times);
                        HttpSetOrderRefresh(code, times, jump);
                    } else {
                        refresh.OrderonFailure();
                        JUtils.Toast("请至少选中一个时间点");
                    }

                }

            }

        }
    }

    /**
     * Unregisters the receiver registered in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(reciver);
    }


}
