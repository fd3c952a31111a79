/*
 * Writes errors and debug messages to the Android log; String.valueOf turns a null message or
 * object into the text null before it reaches Log.
 */
package com.pelvelio.common.log;

import android.util.Log;

/**
 * 日志
 */
public class XLog {

    private static final String TAG = "XLog";

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
