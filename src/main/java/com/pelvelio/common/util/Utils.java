package com.pelvelio.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 通用工具
 */
public class Utils {

    private Utils() {
    }

    /**
     * Two decimals, rounded half up, e.g. 3.456 gives "3.46" and 2 gives "2.00". Null (a distance
     * not yet known) gives "0.00".
     */
    public static String format2Dot(Double value) {
        if (value == null) {
            return "0.00";
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Same as format2Dot(Double).
     */
    public static String format2Dot(BigDecimal value) {
        if (value == null) {
            return "0.00";
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Whether the app has a task (an activity stack) open, so a notification can go straight to
     * the main screen instead of the splash screen.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        return tasks != null && !tasks.isEmpty();
    }
}
