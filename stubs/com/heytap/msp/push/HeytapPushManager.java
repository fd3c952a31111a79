/** Stand-in for HeyTap push's HeytapPushManager: supported on OPPO/realme/OnePlus devices; registration answers with a made-up register id. */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Locale;
import java.util.UUID;

public final class HeytapPushManager {

    private static final String TAG = "HeytapPush";
    private static final int ERROR_NOT_INITIALIZED = -1;
    private static final int ERROR_APP_KEY = -2;

    private static boolean sInitialized;
    private static boolean sDebug;
    private static String sRegisterId;
    private static ICallBackResultService sCallback;

    private HeytapPushManager() {
    }

    /**
     * The context is not used or kept here.
     */
    public static void init(Context context, boolean debug) {
        sInitialized = true;
        sDebug = debug;
    }

    /**
     * True on a device made by OPPO, realme or OnePlus (Build.MANUFACTURER or Build.BRAND).
     */
    public static boolean isSupportPush(Context context) {
        // Only the maker's name counts here, with no check for the push service on the device as
        // HeyTap's SDK makes.
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        return maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus");
    }

    /**
     * Answers on the main thread: onRegister(0, id) when initialised and given a key and secret,
     * otherwise onError.
     */
    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        sCallback = callback;
        final int error;
        if (!sInitialized) {
            error = ERROR_NOT_INITIALIZED;
        } else if (isEmpty(appKey) || isEmpty(appSecret)) {
            error = ERROR_APP_KEY;
        } else {
            error = 0;
            synchronized (HeytapPushManager.class) {
                if (sRegisterId == null) {
                    sRegisterId = UUID.randomUUID().toString().replace("-", "");
                }
            }
        }
        final String registerId = sRegisterId;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error == 0) {
                    callback.onRegister(0, registerId);
                } else {
                    callback.onError(error, error == ERROR_APP_KEY ? "app key or secret is empty" : "not initialised");
                }
            }
        });
    }

    /**
     * Nothing to ask for here; only logged.
     */
    public static void requestNotificationPermission() {
        // HeyTap's SDK asks the user for notification permission here.
        if (sDebug) {
            Log.d(TAG, "requestNotificationPermission");
        }
    }

    public static void unRegister() {
        sRegisterId = null;
        final ICallBackResultService callback = sCallback;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onUnRegister(0);
                }
            });
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
