package com.pelvelio.driver.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * 系统相关工具类
 */
public final class SystemHelper {

    private SystemHelper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 将本应用置顶到最前端. Moves the app's task to the front; does nothing when the app has no
     * task.
     */
    public static void setTopApp(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        if (appTasks == null || appTasks.isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            appTasks.get(0).moveToFront();
        } else {
            // Needs the REORDER_TASKS permission.
            activityManager.moveTaskToFront(appTasks.get(0).getTaskInfo().id, 0);
        }
    }
}
