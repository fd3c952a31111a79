/** Stand-in for Aliyun push's PushServiceFactory: a CloudPushService answered on the device (made-up device id, no push cloud). */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {

    private static LocalPushService sService;

    private PushServiceFactory() {
    }

    /**
     * The context is ignored here, and no connection to Aliyun's push service is made.
     */
    public static synchronized void init(Context context) {
        if (sService == null) {
            sService = new LocalPushService();
        }
    }

    /**
     * Null before init.
     */
    public static synchronized CloudPushService getCloudPushService() {
        return sService;
    }

    /**
     * Every call succeeds, except bindAccount before register or with an empty account.
     * Callbacks run on the main thread.
     */
    private static final class LocalPushService implements CloudPushService {

        private volatile String mDeviceId;

        @Override
        public void register(Context context, CommonCallback callback) {
            synchronized (this) {
                if (mDeviceId == null) {
                    mDeviceId = UUID.randomUUID().toString().replace("-", "");
                }
            }
            succeed(callback, mDeviceId);
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            // Nothing is switched off here, unlike Aliyun's service, where the device stops
            // getting pushes until the channel is turned on again.
            succeed(callback, "push channel off");
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            if (mDeviceId == null) {
                fail(callback, "NOT_REGISTERED", "register first");
            } else if (account == null || account.length() == 0) {
                fail(callback, "INVALID_ACCOUNT", "account is empty");
            } else {
                succeed(callback, account);
            }
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            succeed(callback, "unbound");
        }

        @Override
        public String getDeviceId() {
            return mDeviceId;
        }

        private static void succeed(final CommonCallback callback, final String response) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }
        }

        private static void fail(final CommonCallback callback, final String code, final String message) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(code, message);
                    }
                });
            }
        }
    }
}
