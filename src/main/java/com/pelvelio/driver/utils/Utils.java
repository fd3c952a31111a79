package com.pelvelio.driver.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.pelvelio.driver.ui.activity.TargetConfirmActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.math.BigDecimal;

/**
 * 司机端工具类; number formats come from the common one.
 */
public class Utils {

    /**
     * How long after work starts the destination reminder opens.
     */
    private static final long TARGET_TIP_DELAY = 5 * 60 * 1000L;

    /**
     * Two decimals, rounded half up, e.g. 3.456 gives "3.46"; null gives "0.00".
     */
    public static String format2Dot(Double value) {
        return com.pelvelio.common.util.Utils.format2Dot(value);
    }

    /**
     * Amount with two decimals, rounded half up, e.g. 12.345 gives "12.35"; null gives "0.00".
     */
    public static String format2DotStr(BigDecimal value) {
        return com.pelvelio.common.util.Utils.format2Dot(value);
    }

    /**
     * 图片选择: up to max images; forResult(requestCode) opens the picker, and the picked paths come
     * back through Matisse.obtainPathResult in onActivityResult.
     */
    public static SelectionCreator getImagePicker(Activity activity, int max) {
        return Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(max);
    }

    /**
     * Same as getImagePicker(Activity, int), with the result delivered to the fragment.
     */
    public static SelectionCreator getImagePicker(Fragment fragment, int max) {
        return Matisse.from(fragment).choose(MimeType.ofImage()).maxSelectable(max);
    }

    /**
     * 开始作业后提醒确认目的地: after TARGET_TIP_DELAY the alarm opens TargetConfirmActivity with
     * the order number and destination, from where the driver can start navigation. A later call
     * for the same order replaces the pending reminder.
     */
    public static void startAlarmToTargetTip(Application application, Long orderId, String orderNo,
                                             String targetAddress, Double lat, Double lng) {
        Intent intent = new Intent(application, TargetConfirmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId != null ? orderId : 0L);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("targetAddress", targetAddress);
        intent.putExtra("targetLat", lat != null ? lat : 0d);
        intent.putExtra("targetLng", lng != null ? lng : 0d);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        int requestCode = orderId != null ? orderId.intValue() : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(application, requestCode, intent, flags);
        AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + TARGET_TIP_DELAY, pendingIntent);
        }
    }
}
