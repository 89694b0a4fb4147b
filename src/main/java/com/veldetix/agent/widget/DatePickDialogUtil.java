/*
 * Builds, in code with no layout file, a dialog with a date picker above a 24-hour time picker. On
 * confirm it writes the pair into the given TextView; on cancel the TextView keeps its text.
 */
package com.veldetix.agent.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Date and time picker dialog that writes the choice as "yyyy-MM-dd HH:mm" into a TextView.
 */
public class DatePickDialogUtil {

    private final Context context;

    public DatePickDialogUtil(Context context) {
        this.context = context;
    }

    public void dateTimePickDialog(final TextView textView) {
        final DatePicker datePicker = new DatePicker(context);
        // Hiding the calendar view leaves the date part as spinners, so both pickers fit in one
        // dialog.
        datePicker.setCalendarViewShown(false);
        final TimePicker timePicker = new TimePicker(context);
        // 24-hour mode means getCurrentHour already gives 0 to 23, so no AM/PM handling is needed
        // in the format.
        timePicker.setIs24HourView(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        new AlertDialog.Builder(context)
                .setTitle("选择时间")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months start at 0, hence the +1, so month index 2 prints as
                        // 03. Locale.US keeps the digits ASCII whatever the device language. Hour
                        // 9 and minute 7 print as 09:07.
                        textView.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
