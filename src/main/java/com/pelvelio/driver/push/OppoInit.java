/*
 * Starts Heytap push and then chooses the service class by SDK level: API 29 and above, or older.
 * unregister applies the same test, so it reaches the class that init used.
 */
package com.pelvelio.driver.push;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;

/**
 * Oppo推送的初始化
 */
public class OppoInit {

    // TAG
    private static final String TAG = OppoInit.class.getCanonicalName();

    public static void init(Context context) {
        Log.e(TAG,"初始化推送: OPPO推送，");
        // The second argument turns on the SDK's log output.
        HeytapPushManager.init(context, true);

        if (Build.VERSION.SDK_INT >= 29) {
            OppoPushServiceAndroidQ.init(context);
        } else {
            OppoPushMessageService.init(context);
        }
    }

    public static void unregister() {
        if (Build.VERSION.SDK_INT >= 29) {
            OppoPushServiceAndroidQ.unregister();
        } else {
            OppoPushMessageService.unregister();
        }
    }
}
