package com.pelvelio.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.pelvelio.driver.App;

import java.util.List;

/**
 * 服务的启动、停止与运行状态（使用 Application 的 Context）
 */
public class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * Whether a service of this app with the given class name is running.
     */
    public static boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) App.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the service. From API 26 it is started as a foreground service, so the service has
     * to call startForeground promptly (LocationService does so in onCreate and onStartCommand).
     */
    public static void startService(Class<?> cls) {
        Context context = App.getContext();
        ContextCompat.startForegroundService(context, new Intent(context, cls));
    }

    public static void stopService(Class<?> cls) {
        Context context = App.getContext();
        context.stopService(new Intent(context, cls));
    }
}
