/*
 * Shows a calendar and returns the first tapped day to the caller as a "time" extra with
 * RESULT_OK; tapping either of the two surrounding views closes the screen with no result set.
 */
package com.mivivia.activityStatisticAnalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CalendarView;

import com.mivivia.R;

public class CalendarViewActivity extends AppCompatActivity implements View.OnClickListener,CalendarView.OnDateChangeListener {
    private CalendarView cv_activity;
    private View activity_calendar_view1;
    private View activity_calendar_view2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_view);
        initView();
    }
    public void initView() {
        cv_activity = (CalendarView) findViewById(R.id.cv_activity);
        cv_activity.setOnDateChangeListener(this);
        activity_calendar_view1=findViewById(R.id.activity_calendar_view1);
        activity_calendar_view2=findViewById(R.id.activity_calendar_view2);
        activity_calendar_view1.setOnClickListener(this);
        activity_calendar_view2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either view finishes without calling setResult, so the caller receives RESULT_CANCELED
        // and no data.
        switch (v.getId()){
            case R.id.activity_calendar_view1:
                finish();
                break;
            case R.id.activity_calendar_view2:
                finish();
                break;
        }

    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Intent intent = new Intent();
        // CalendarView months are zero-based, hence the +1; for example month 0 and day 5 become
        // the year followed by "/1/5", with no zero padding.
        intent.putExtra("time", year + "/" + (month + 1) + "/" + dayOfMonth);
        setResult(RESULT_OK, intent);

        finish();
    }
}
