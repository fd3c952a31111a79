/** Stand-in for XUtil's PermissionUtils: whether permissions are granted to the app. */
package com.xuexiang.xutil.system;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.xuexiang.xutil.XUtil;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True only when every given permission is granted.
     */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(XUtil.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
