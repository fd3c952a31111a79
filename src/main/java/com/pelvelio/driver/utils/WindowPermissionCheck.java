package com.pelvelio.driver.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限检查
 */
public final class WindowPermissionCheck {

    /**
     * Request code of the overlay settings screen whose result onActivityResult checks.
     */
    private static final int REQUEST_OVERLAY = 10086;

    private WindowPermissionCheck() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 悬浮窗权限结果回调
     */
    public interface OnWindowPermissionListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Hand every activity result here. Only the overlay settings result is looked at: it reports
     * whether the app may now draw over other apps; other request codes are ignored.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                        OnWindowPermissionListener listener) {
        if (requestCode != REQUEST_OVERLAY || listener == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
