/** Stand-in for XUtil's AppUtils: the app's label and version name from the package manager. */
package com.xuexiang.xutil.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.xuexiang.xutil.XUtil;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppName() {
        Context context = XUtil.getContext();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? null : label.toString();
    }

    /**
     * Null when the package cannot be found.
     */
    public static String getAppVersionName() {
        Context context = XUtil.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
