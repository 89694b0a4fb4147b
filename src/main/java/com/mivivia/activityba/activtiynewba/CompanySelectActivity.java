/*
 * Shows a filter screen with two parts: a list of option groups received through the intent extra
 * "list", and a start and end date chosen on three wheels. The wheels write into whichever of the
 * two time fields is currently marked focusable; tapping a field switches the target and moves the
 * wheels to that field's date. Confirm checks that start is not after end, saves both dates
 * through SPUtils and returns the groups and dates as the activity result. Reset removes the saved
 * dates, restores the default range and selects entry 0 in every group.
 */
package com.mivivia.activityba.activtiynewba;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activityba.adapter.CompanySearchAdapter;
import com.mivivia.activityba.entity.CompanySearchInfo;
import com.mivivia.entity.MyReSoldSearchInfo;
import com.mivivia.utils.SPUtils;
import com.mivivia.utils.ToolDateTime;
import com.mivivia.view.DatePicker.OnWheelScrollListener;
import com.mivivia.view.DatePicker.WheelView;
import com.mivivia.view.DatePicker.adapter.NumericWheelAdapter;
import com.mivivia.view.SildingFinishLayout;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompanySelectActivity extends BaseActivity implements View.OnClickListener, CompanySearchAdapter.GridOnitemClickListener {
    private ListView lv_select_list;
    private TextView tv_reset;
    private TextView tv_confirm;
    private CompanySearchAdapter adapter;
    private View view_search;
    private SildingFinishLayout sildingFinishLayout;
    /**
     * Working copy of the option groups from the intent. Selection flags are changed in this list,
     * and it is returned on confirm.
     */
    private List<CompanySearchInfo.DataBean> lists;
    private List<CompanySearchInfo.DataBean> savelist;
    private LayoutInflater inflater = null;
    /**
     * The inflated wheel picker. getDataPick builds it with the inflater that initView sets up.
     */
    View view = null;
    TextView tv_start_time;
    TextView tv_end_time;
    /**
     * Current range ends as yyyy-MM-dd text. They are loaded from the SPUtils keys startDate and
     * endDate and updated by the wheels.
     */
    private String startDate = "";
    private String endDate = "";
    LinearLayout ll_date_picker;
    private WheelView year;
    private WheelView month;
    private WheelView day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_select);

        initView();

    }

    private void initView() {
        lists = new ArrayList<>();
        savelist = new ArrayList<>();
        view_search = findViewById(R.id.view_search);
        lv_select_list = (ListView) findViewById(R.id.lv_select_list);
        sildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        // Registers the list with the sliding layout. A completed slide finishes the activity.
        sildingFinishLayout.setTouchView(lv_select_list);
        sildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                finish();
            }
        });
        // The inflater must exist before getDataPick runs on the next line.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_date_picker= (LinearLayout) findViewById(R.id.ll_date_picker);
        ll_date_picker.addView(getDataPick());
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        // Start is the field the wheels edit first. scrollListener checks focusability, not real
        // focus, to choose its target.
        tv_start_time.setFocusable(true);

        tv_end_time.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        view_search.setOnClickListener(this);
        setData();

    }

    private void setData() {
        startDate = (String) SPUtils.get(this, "startDate", "");
        endDate = (String) SPUtils.get(this, "endDate", "");
        // With no saved start date, both ends default to what ToolDateTime.getNextDay returns for
        // now. The later assignments override the first two, so start and end end up equal.
        if ("".equals(startDate)) {
            endDate = ToolDateTime.getFormatTime(new Date(), "yyyy-MM-dd");
            startDate = ToolDateTime.getFormatTime(ToolDateTime.getNextDay(new Date()), "yyyy-MM-dd");
            startDate=ToolDateTime.getFormatTime(ToolDateTime.getNextDay(new Date()), "yyyy-MM-dd");
            endDate=startDate;
        }
        tv_end_time.setText(endDate);
        tv_start_time.setText(startDate);

        // The intent extra "list" is expected to hold a serializable list of groups. It is copied
        // into both lists and savelist.
        lists.addAll((List<CompanySearchInfo.DataBean>) getIntent().getSerializableExtra("list"));
        savelist.addAll((List<CompanySearchInfo.DataBean>) getIntent().getSerializableExtra("list"));

        adapter = new CompanySearchAdapter(lists);
        lv_select_list.setAdapter(adapter);
        adapter.setGridOnitemClickListener(this);
        // Moves the wheels to the displayed start date. This relies on the wheels built earlier in
        // initView.
        getDate(tv_start_time.getText().toString());
    }

    /**
     * 选择日期
     * @return
     */
    private View getDataPick() {
        // The year wheel spans 1999 to five years past the current year. Everywhere in this class,
        // a year's item index is the year minus 1999.
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR)+5;
        int curYear1 = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        view = inflater.inflate(R.layout.wheel_date_picker,
                null);
        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1999, curYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        // All three wheels wrap around, so scrolling past the last value returns to the first.
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day wheel is first sized for the current month. scrollListener and getDate resize it
        // later.
        initDay(curYear1, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        year.setVisibleItems(7);// 设置显示行数
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        year.setCurrentItem(curYear1 - 1999);//从屏幕当前item显示当前年份
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        return view;
    }

    /**
     * Returns the day count of a month numbered 1 to 12. Any year divisible by 4 gives February 29
     * days: (12, 2) gives 29 and (13, 2) gives 28. Months 4, 6, 9 and 11, and any other value,
     * give 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    private void initDay(int arg1, int arg2) {
        // Replaces the day wheel's adapter with the values 1 to n, formatted as two digits. The
        // current index is not adjusted here, so callers clamp or set it themselves.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + 1999;//年
            int n_month = month.getCurrentItem() + 1;//月

            // The day wheel is resized before the date is read. Its current index is clamped to
            // the last day of the chosen month.
            initDay(n_year, n_month);
            if (day.getCurrentItem() >= getDay(n_year, n_month)) {
                day.setCurrentItem(getDay(n_year, n_month) - 1);
            }
            // Indices become a padded date. For example, year index 5, month index 2 and day index
            // 8 give "2004-03-09".
            String dates = (year.getCurrentItem() + 1999) + "-"
                    + ((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)) + "-" +
                    ((day.getCurrentItem() + 1) < 10 ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));
            // Only the field marked focusable receives the date. onClick keeps exactly one of the
            // two fields focusable.
            if (tv_start_time.isFocusable()) {
                tv_start_time.setText(dates);
                startDate = dates;
            } else if(tv_end_time.isFocusable()){
                tv_end_time.setText(dates);
                endDate = dates;
            }
        }
    };

    /**
     * Returns true when start is before or equal to end. Otherwise it shows a toast and returns
     * false. An unparsable string also returns false, with only a stack trace.
     */
    public boolean dateCompare(String str1, String str2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = dateFormat.parse(str1);
            Date end = dateFormat.parse(str2);
            if (start.getTime() < end.getTime()) {
                return true;
            } else if (end.getTime()==start.getTime()){
                return true;
            }else {
                JUtils.Toast("您的结束时间在开始时间之前");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Expects yyyy-MM-dd. For example, "2004-03-09" sets year index 5 and month index 2, sizes the
     * day wheel for March and sets day index 8. A string with fewer than three numeric parts
     * throws.
     */
    public void getDate(String dates) {
        String[] seperate = dates.split("-");
        int first = Integer.parseInt(seperate[0]);
        int second = Integer.parseInt(seperate[1]);
        int third = Integer.parseInt(seperate[2]);
        year.setCurrentItem(first - 1999);
        month.setCurrentItem(second - 1);
        // The day wheel is resized before the day index is set, so that the index fits the month.
        initDay(first, second);
        day.setCurrentItem(third - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                adapter.notifyDataSetChanged();
                // Reset passes position -1 and item 0. This clears the saved dates and selects
                // entry 0 in every group.
                setSelecte(-1, 0);
                break;
            case R.id.tv_confirm:
                // An inverted range stops here and the screen stays open; dateCompare has already
                // shown the toast.
                if (!dateCompare(tv_start_time.getText().toString(), tv_end_time.getText().toString()))
                    return;
                // The confirmed range is saved so that the next opening of the screen starts from
                // it.
                SPUtils.put(this, "startDate", tv_start_time.getText().toString());
                SPUtils.put(this, "endDate", tv_end_time.getText().toString());

                Intent inte = new Intent();
                // Returns the groups with their selection flags, together with both dates.
                inte.putExtra("list", (Serializable) lists);
                inte.putExtra("startTime",tv_start_time.getText().toString());
                inte.putExtra("endTime",tv_end_time.getText().toString());
                setResult(RESULT_OK, inte);
                finish();
                break;
            case R.id.view_search:
                finish();
                break;
            case R.id.tv_start_time:
                tv_start_time.setTextColor(getResources().getColor(R.color.bluetext));
                tv_end_time.setTextColor(getResources().getColor(R.color.blacktitle));
                // Tapping a time field makes it the wheels' target and moves the wheels to its
                // date.
                tv_start_time.setFocusable(true);
                tv_end_time.setFocusable(false);
                getDate(tv_start_time.getText().toString());
                break;
            case R.id.tv_end_time:
                tv_start_time.setTextColor(getResources().getColor(R.color.blacktitle));
                tv_end_time.setTextColor(getResources().getColor(R.color.bluetext));
                tv_start_time.setFocusable(false);
                tv_end_time.setFocusable(true);
                getDate(tv_end_time.getText().toString());
                break;
        }
    }

    @Override
    public void OnGridItemClick(int position, int item) {
        setSelecte(position, item);
        adapter.notifyDataSetChanged();
    }

    /**
     * With a real position, selects entry `item` in that group and clears the rest; for example,
     * (1, 2) leaves only the third entry of group 1 selected. With -1 it resets both dates and
     * applies `item` to every group.
     */
    public void setSelecte(int position, int item) {
        if (position != -1) {
            CompanySearchInfo.DataBean kvs = lists.get(position);
            List<MyReSoldSearchInfo.ParamData> kv = kvs.getKvList();
            for (int j = 0; j < kv.size(); j++) {
                MyReSoldSearchInfo.ParamData bean = kvs.getKvList().get(j);
                if (j == item) {
                    bean.setSelecte(true);
                } else {
                    bean.setSelecte(false);
                }
                kv.set(j, bean);
            }
            kvs.setKvList(kv);
            lists.set(position, kvs);

        } else {
            // Removing the saved keys makes setData fall back to the default range the next time
            // the screen opens.
            SPUtils.remove(this, "startDate");
            SPUtils.remove(this, "endDate");
            tv_end_time.setText(ToolDateTime.getFormatTime(ToolDateTime.getNextDay(new Date()), "yyyy-MM-dd"));
            tv_start_time.setText(ToolDateTime.getFormatTime(ToolDateTime.getNextDay(new Date()), "yyyy-MM-dd"));
            // Re-syncs the wheels with the reset start date.
            getDate(tv_start_time.getText().toString());
            for (int i = 0; i < lists.size(); i++) {
                CompanySearchInfo.DataBean kvs = lists.get(i);
                List<MyReSoldSearchInfo.ParamData> kv = kvs.getKvList();
                for (int j = 0; j < kv.size(); j++) {
                    MyReSoldSearchInfo.ParamData bean = kvs.getKvList().get(j);
                    if (j == item) {
                        bean.setSelecte(true);
                    } else {
                        bean.setSelecte(false);
                    }
                    kv.set(j, bean);
                }
                kvs.setKvList(kv);
                lists.set(i, kvs);
            }
        }
    }
}
