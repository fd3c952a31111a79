/** Stand-in for vivo push's PushClient: supported on vivo/iQOO devices; turning push on yields a made-up regId. */
package com.vivo.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.Locale;
import java.util.UUID;

public class PushClient {

    /**
     * State reported when the device has no vivo push service or push was not initialised.
     */
    private static final int STATE_NOT_SUPPORTED = 101;
    private static final int STATE_NO_REG_ID = 102;

    private static PushClient sInstance;

    private boolean mInitialized;
    private String mRegId;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient();
        }
        return sInstance;
    }

    /**
     * Fails unless the privacy statement is agreed.
     */
    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null || !config.isAgreePrivacyStatement()) {
            throw new VivoPushException("privacy statement not agreed");
        }
        mInitialized = true;
    }

    /**
     * 0 on a vivo/iQOO device after initialize, else 101; answered on the main thread.
     */
    public void turnOnPush(final IPushActionListener listener) {
        final int state;
        synchronized (this) {
            if (mInitialized && isSupport()) {
                if (mRegId == null) {
                    // The regId is a random 32-character hex string made on the device, unlike
                    // vivo push, which gets it from its server; it is kept until turnOffPush
                    // clears it.
                    mRegId = UUID.randomUUID().toString().replace("-", "");
                }
                state = 0;
            } else {
                state = STATE_NOT_SUPPORTED;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(state);
            }
        });
    }

    public void turnOffPush(final IPushActionListener listener) {
        synchronized (this) {
            mRegId = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(0);
            }
        });
    }

    public void getRegId(final IPushQueryActionListener listener) {
        final String regId;
        synchronized (this) {
            regId = mRegId;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (regId != null) {
                    listener.onSuccess(regId);
                } else {
                    listener.onFail(STATE_NO_REG_ID);
                }
            }
        });
    }

    private static boolean isSupport() {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        return maker.contains("vivo") || maker.contains("iqoo");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
