/** Stand-in for XAOP's XLogger: static logging onto android.util.Log. */
package com.xuexiang.xaop.logger;

import android.util.Log;

public final class XLogger {

    private static final String TAG = "XAOP";

    private XLogger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void eTag(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
