/** Stand-in for XUI's XToast: builds (but does not show) a Toast for each message level. */
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public final class XToast {

    private static Toast sLastToast;

    private XToast() {
    }

    /**
     * A plain text toast; error, success, info and warning make the same one.
     */
    public static Toast normal(Context context, CharSequence message) {
        return custom(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int message) {
        return normal(context, context.getText(message));
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, duration);
    }

    public static Toast normal(Context context, int message, int duration) {
        return normal(context, context.getText(message), duration);
    }

    public static Toast error(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast error(Context context, int message) {
        return normal(context, message);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast error(Context context, int message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast success(Context context, int message) {
        return normal(context, message);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast success(Context context, int message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast info(Context context, int message) {
        return normal(context, message);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast info(Context context, int message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast warning(Context context, int message) {
        return normal(context, message);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return normal(context, message, duration);
    }

    public static Toast warning(Context context, int message, int duration) {
        return normal(context, message, duration);
    }

    /**
     * Makes a text toast; unless queueing is allowed, the previous toast is cancelled first.
     */
    private static synchronized Toast custom(Context context, CharSequence message, int duration) {
        if (!Config.get().mAllowQueue && sLastToast != null) {
            sLastToast.cancel();
        }
        // This is always the system's plain text toast for every level. XUI's XToast instead draws
        // error, success, info and warning toasts with a tinted background and an icon.
        Toast toast = Toast.makeText(context, message, duration);
        sLastToast = toast;
        return toast;
    }

    /**
     * Toast settings. Alpha and typeface are kept for the styled toast of the library; the plain
     * system text toast made here does not use them.
     */
    public static class Config {
        private static final Config sInstance = new Config();

        private int mAlpha = 255;
        private Typeface mTypeface;
        private boolean mAllowQueue = true;

        public static Config get() {
            return sInstance;
        }

        public Config setAlpha(int alpha) {
            mAlpha = alpha;
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            mAllowQueue = allowQueue;
            return this;
        }
    }
}
