package com.pelvelio.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * Number of days at the start and at the end of a month in which a fuel report may be added.
     */
    private static final int FUEL_REPORT_DAYS = 5;

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";

    private DateUtil() {
    }

    /**
     * Date part of a "yyyy-MM-dd HH:mm:ss" text, e.g. "2023-05-06 10:20:30" gives "2023-05-06".
     * Text that does not parse is returned unchanged.
     */
    public static String getDayByStr(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return dateTime;
        }
        try {
            Date date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime.trim());
            return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * This month as "yyyy-MM".
     */
    public static String monthText() {
        return new SimpleDateFormat(MONTH, Locale.CHINA).format(new Date());
    }

    /**
     * Last month as "yyyy-MM".
     */
    public static String prevMonthText() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat(MONTH, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * True when the date is one of the last FUEL_REPORT_DAYS days of its month.
     */
    public static boolean isMonthEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int daysLeft = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);
        return daysLeft < FUEL_REPORT_DAYS;
    }

    /**
     * True when the date is one of the first FUEL_REPORT_DAYS days of its month.
     */
    private static boolean isMonthStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH) <= FUEL_REPORT_DAYS;
    }

    /**
     * 燃油月报只能在月初、月末添加
     */
    public static boolean canAddFuelReport() {
        return canAddFuelReport(new Date());
    }

    /**
     * Whether a fuel report may be added on the given day.
     */
    public static boolean canAddFuelReport(Date date) {
        return isMonthStart(date) || isMonthEnd(date);
    }

    /**
     * 只能修改本月和上月的燃油月报. The month is "yyyy-MM"; anything after those seven characters
     * is ignored.
     */
    public static boolean canEditFuelReport(String month) {
        if (TextUtils.isEmpty(month) || month.length() < MONTH.length()) {
            return false;
        }
        String m = month.substring(0, MONTH.length());
        return m.equals(monthText()) || m.equals(prevMonthText());
    }

    /**
     * The end of the day n days before today (23:59:59.999). n = 0 gives the end of today.
     */
    public static Date nDaysBeforeTodayEnd(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * The time between a "yyyy-MM-dd HH:mm:ss" text and now, in at most precision units from
     * 天, 小时, 分钟, 秒, starting at the largest non-zero one, e.g. "2天3小时" with precision 2.
     * Spans under a second give "0秒"; text that does not parse gives null.
     */
    public static String getFitTimeSpanByNow(String time, int precision) {
        Date date;
        try {
            date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
        long span = Math.abs(System.currentTimeMillis() - date.getTime()) / 1000;
        long[] unitSeconds = {86400, 3600, 60, 1};
        String[] unitNames = {"天", "小时", "分钟", "秒"};
        StringBuilder sb = new StringBuilder();
        int used = 0;
        for (int i = 0; i < unitSeconds.length && used < precision; i++) {
            long count = span / unitSeconds[i];
            span -= count * unitSeconds[i];
            if (count > 0 || used > 0) {
                if (count > 0) {
                    sb.append(count).append(unitNames[i]);
                }
                used++;
            }
        }
        return sb.length() == 0 ? "0秒" : sb.toString();
    }
}
