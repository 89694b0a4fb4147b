/*
 * Shows two line charts of statistics for one house, one for a month and one for a day, each
 * loaded over HTTP. The intent supplies the house code, the house name and a `type` that picks
 * between the Esf and Czf request families. The `Type` field is 1 or 2, is switched by the two
 * tabs and is sent with every request. Each request first swaps its chart area for a progress bar.
 * A shared callback class, tagged "month" or "day", swaps it back and fills the chart on success.
 * Picking a month from the popup or a day from the calendar dialog updates `Time` or `DayTime` and
 * reloads only that chart.
 */
package com.mivivia.activityStatisticAnalysis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.HintPopInfo;
import com.mivivia.entity.StatisticDetaileInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.ToolDateTime;
import com.mivivia.view.HintPopupWindow;
import com.mivivia.view.LineChatView;
import com.mivivia.view.MaterialCalendarItemView;
import com.mivivia.view.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StatisticDetaileActivity extends BaseActivity implements View.OnClickListener , HintPopupWindow.MyItemClickListener{

    private static final String TAG = StatisticDetaileActivity.class.getSimpleName();
    private LinearLayout ll_month;
    private LinearLayout ll_day;
    private TextView text_ll;
    private TextView text_sx;
    private View view_ll;
    private View view_sx;
    /**
     * Chosen by the caller through the intent. A value of 1 selects the Esf requests and any other
     * value the Czf ones. This is a separate field from `Type` below.
     */
    private int type;
    /**
     * Month parameter for the month chart. It starts as the current month in yyyy-MM and is
     * replaced by the param name of the popup entry the user picks.
     */
    private String Time = "";
    /**
     * Day parameter for the day chart. It starts as today in yyyy-MM-dd and is replaced from the
     * calendar dialog or from an activity result.
     */
    private String DayTime = "";
    /**
     * Tab value sent with every request: 1 for the text_ll tab and 2 for the text_sx tab. It
     * starts at 1, which matches the first tab.
     */
    private int Type = 1;
    private int HouseCode;
    private String HouseName;
    private ProgressBar pb_month;
    private ProgressBar pb_day;
    private TextView text_month_tj;
    private ImageView image_month_tj;
    private TextView text_day_tj;
    private ImageView image_day_tj;
    private HintPopupWindow hintPopupWindow;
    private List<HintPopInfo> monthList;
    private TextView tv_top;
    private LineChatView line_chat_view;
    private LineChatView line_chat_day;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic_detaile);

        // A missing HouseCode falls back to 0 and a missing type falls back to 1, so the Esf
        // requests are used by default.
        HouseCode = getIntent().getIntExtra("HouseCode",0);
        HouseName = getIntent().getStringExtra("HouseName");
        type = getIntent().getIntExtra("type", 1);
        // Both date parameters must be set before initView, because initView ends by firing the
        // first requests with them.
        Time = ToolDateTime.formatDateTime(ToolDateTime.gainCurrentDate(), "yyyy-MM");
        DayTime = ToolDateTime.formatDateTime(ToolDateTime.gainCurrentDate(), "yyyy-MM-dd");
        initView();

    }

    public void initView(){
        pb_month = (ProgressBar) findViewById(R.id.pb_month);
        ll_month = (LinearLayout) findViewById(R.id.ll_month);
        pb_day = (ProgressBar) findViewById(R.id.pb_day);
        ll_day = (LinearLayout) findViewById(R.id.ll_day);
        // The same list backs the popup and MyItemClick, so a clicked position indexes straight
        // into monthList.
        monthList = ToolDateTime.getList();
        hintPopupWindow= new HintPopupWindow(this,monthList,this);

        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText(HouseName);
        view_ll = findViewById(R.id.view_ll);
        view_sx = findViewById(R.id.view_sx);
        text_ll = (TextView) findViewById(R.id.text_ll);
        text_sx = (TextView) findViewById(R.id.text_sx);
        text_ll.setOnClickListener(this);
        text_sx.setOnClickListener(this);

        text_month_tj = (TextView) findViewById(R.id.text_month_tj);
        image_month_tj = (ImageView) findViewById(R.id.image_month_tj);
        line_chat_view = (LineChatView) findViewById(R.id.line_chat_view);
        line_chat_view.setLineColor(R.color.light_orange);
        line_chat_day = (LineChatView) findViewById(R.id.line_chat_day);
        line_chat_day.setLineColor(R.color.green);

        text_day_tj= (TextView) findViewById(R.id.text_day_tj);
        image_day_tj= (ImageView) findViewById(R.id.image_day_tj);
        image_day_tj.setOnClickListener(this);
        image_month_tj.setOnClickListener(this);
        // Loads both charts for the default tab once all views and listeners exist.
        getPost();
    }

    /**
     * Reloads both charts for the current type. It runs at start and on every tab switch, because
     * a change of `Type` affects both results.
     */
    public void getPost(){
        if (type==1){
            HttpSearchEsfBrowseOrRefreshToMonth();
            HttpSearchEsfBrowseOrRefreshToDay();
        }else {
            HttpSearchCzfBrowseOrRefreshToMonth();
            HttpSearchCzfBrowseOrRefreshToDay();
        }
    }

    /**
     * Reloads only the month chart, for use after the month parameter alone has changed.
     */
    public void getNoIndexMonthPost(){
        if (type==1){
            HttpSearchEsfBrowseOrRefreshToMonth();
        }else {
            HttpSearchCzfBrowseOrRefreshToMonth();
        }
    }

    public void getNoIndexDayPost(){
        if (type==1){
            HttpSearchEsfBrowseOrRefreshToDay();
        }else {
            HttpSearchCzfBrowseOrRefreshToDay();
        }
    }

    public void setMonthVisible(){
        pb_month.setVisibility(View.GONE);
        ll_month.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the spinner in place of the month chart while a request is in flight. The callback
     * undoes this on both success and failure.
     */
    public void setMonthGone(){
        pb_month.setVisibility(View.VISIBLE);
        ll_month.setVisibility(View.GONE);
    }

    public void setDayVisible(){
        pb_day.setVisibility(View.GONE);
        ll_day.setVisibility(View.VISIBLE);
    }

    public void setDayGone(){
        pb_day.setVisibility(View.VISIBLE);
        ll_day.setVisibility(View.GONE);
    }



    /**
     * Each of the four request methods hides its chart before the call. Each passes a callback
     * tagged with the chart it fills, so a response lands in the right chart whichever endpoint
     * produced it.
     */
    public void HttpSearchEsfBrowseOrRefreshToMonth() {
        setMonthGone();
        HttpBase.HttpSearchEsfBrowseOrRefreshToMonth(new StatisCallBask("month"),HouseCode,Time,Type);
    }

    public void HttpSearchEsfBrowseOrRefreshToDay() {
        setDayGone();
        HttpBase.HttpSearchEsfBrowseOrRefreshToDay(new StatisCallBask("day"),HouseCode,DayTime,Type);
    }

    public void HttpSearchCzfBrowseOrRefreshToDay() {
        setDayGone();
        HttpBase.HttpSearchCzfBrowseOrRefreshToDay(new StatisCallBask("day"),HouseCode,DayTime,Type);
    }

    public void HttpSearchCzfBrowseOrRefreshToMonth() {
        setMonthGone();
        HttpBase.HttpSearchCzfBrowseOrRefreshToMonth(new StatisCallBask("month"),HouseCode,Time,Type);
    }

    /**
     * Callback shared by all four requests. The tag string decides which chart the response
     * drives, and a tag other than "month" or "day" leaves both charts untouched.
     */
    class StatisCallBask extends MyCallBack{
        String monthOrday;
        public StatisCallBask(String MonthOrday){
            this.monthOrday = MonthOrday;
        }

        @Override
        public void onOkSuccess(String result) {
            // Parses the JSON body. Both charts expect the same shape: a title plus a list of
            // points.
            StatisticDetaileInfo statisticDetaileInfo = GsonUtils.toBean(result,StatisticDetaileInfo.class);
            if("month".equals(monthOrday)){
                setMonthVisible();
                text_month_tj.setText(statisticDetaileInfo.getData().getTitle());
                line_chat_view.setMdata(statisticDetaileInfo.getData().getPointList());
            }else if("day".equals(monthOrday)){
                setDayVisible();
                text_day_tj.setText(statisticDetaileInfo.getData().getTitle());
                line_chat_day.setMdata(statisticDetaileInfo.getData().getPointList());
            }

        }

        @Override
        public void onFailure(String result) {
            if("month".equals(monthOrday)){
                setMonthVisible();
            }else if("day".equals(monthOrday)){
                setDayVisible();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_ll:
                // Switching tabs updates the underline views and the text colours, then refetches
                // both charts with the new Type.
                Type = 1;
                view_ll.setVisibility(View.VISIBLE);
                view_sx.setVisibility(View.GONE);
                text_ll.setTextColor(this.getResources().getColor(R.color.index_tittle));
                text_sx.setTextColor(this.getResources().getColor(R.color.textGray));
                getPost();
                break;
            case R.id.text_sx:
                Type = 2;
                view_ll.setVisibility(View.GONE);
                view_sx.setVisibility(View.VISIBLE);
                text_ll.setTextColor(this.getResources().getColor(R.color.textGray));
                text_sx.setTextColor(this.getResources().getColor(R.color.index_tittle));
                getPost();
                break;
            case R.id.image_month_tj:
                // Opens the month popup anchored to the clicked icon. The user's choice comes back
                // through MyItemClick.
                hintPopupWindow.showPopupWindow(v);
                break;
            case R.id.image_day_tj:
                createDialog();
                break;
        }
    }

    @Override
    public void MyItemClick(int Position) {
        // For example, picking position 2 sets Time to the param name of the third list entry and
        // requests only the month chart.
        Time = monthList.get(Position).getParamName();
        getNoIndexMonthPost();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is handled. The returned "time" extra replaces the
        // day parameter and the day chart is reloaded.
        if (resultCode == RESULT_OK && requestCode == 10) {
            DayTime = data.getStringExtra("time");
            getNoIndexDayPost();
        }
    }

    /**
     * Shows a square calendar dialog for picking the day to display
     */
    private void createDialog() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        MaterialCalendarView calendarView = new MaterialCalendarView(this);
        calendarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setContentView(calendarView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is the screen width less 100 pixels, so 1080 becomes 980, and the height
        // copies it. The window is centred.
        attributes.width = displayMetrics.widthPixels - 100;
        attributes.height = attributes.width;
        window.setAttributes(attributes);
        dialog.show();
        calendarView.setOnDateChangedListener(new MaterialCalendarItemView.OnDateClickListener() {
            @Override
            public void onSelectedDayChange(MaterialCalendarItemView itemView, int year, int month, int dayOfMonth) {
                // The day parameter is built from the listener's three values joined with slashes
                // and without zero padding. The dialog closes right after the reload starts.
                DayTime = year + "/" + month + "/" + dayOfMonth;
                getNoIndexDayPost();
                dialog.dismiss();
            }
        });
        // Preselects today in the calendar, after the listener is attached and the dialog is
        // shown.
        Date today = Calendar.getInstance().getTime();
        List<Date> selectedDates = new ArrayList<>();
        selectedDates.add(today);
        calendarView.setDateSelected(selectedDates);
    }
}
