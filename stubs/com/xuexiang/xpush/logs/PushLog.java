/** Stand-in for XPush's PushLog: debug logging, on only after XPush.debug(true). */
package com.xuexiang.xpush.logs;

import android.util.Log;

public final class PushLog {

    private static final String TAG = "XPush";
    private static boolean sDebug;

    private PushLog() {
    }

    public static void debug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
