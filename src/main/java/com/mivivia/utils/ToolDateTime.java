/*
 * Formats dates with a pattern, moves a date one day forward and builds the month choices for a
 * picker. Each call makes its own Calendar or formatter, so calls share no state.
 */
package com.mivivia.utils;

import com.mivivia.entity.HintPopInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers for the report screens.
 */
public class ToolDateTime {

    public static Date gainCurrentDate() {
        return new Date();
    }

    public static String formatDateTime(Date date, String pattern) {
        // Locale.US keeps the digits and names independent of the device language.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String getFormatTime(Date date, String pattern) {
        return formatDateTime(date, pattern);
    }

    /**
     * The same time one day later.
     */
    public static Date getNextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH carries into month and year, so a month's last day becomes the
        // next month's first.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * The last twelve months, this month first, each named "yyyy-MM" for the month picker.
     */
    public static List<HintPopInfo> getList() {
        List<HintPopInfo> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 12; i++) {
            HintPopInfo info = new HintPopInfo();
            info.setParamID(i);
            info.setParamName(formatDateTime(calendar.getTime(), "yyyy-MM"));
            list.add(info);
            // From the 31st this lands on a shorter month's last day, but only yyyy-MM is read, so
            // labels stay right; after January comes December of the previous year.
            calendar.add(Calendar.MONTH, -1);
        }
        return list;
    }
}
