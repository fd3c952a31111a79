/** Stand-in for XUtil's DateUtils: date/string conversions with a shared "yyyy-MM-dd HH:mm:ss" format. */
package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss", one instance per thread.
     */
    public static final ThreadLocal<SimpleDateFormat> yyyyMMddHHmmss = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };

    private DateUtils() {
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    /**
     * Null when the text is null or does not match the format.
     */
    public static Date string2Date(String time, DateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The current time of day, n days ago.
     */
    public static Date nDaysBeforeToday(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        return calendar.getTime();
    }
}
