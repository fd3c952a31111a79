/*
 * Adapts Aliyun cloud push to XPush's IPushClient. init must run first, because it stores the
 * application context and the CloudPushService that every later call uses. register and unRegister
 * map to the channel's register and turnOffPushChannel. Aliases arrive as JSON and are bound or
 * unbound only when their type is the account type. Every channel result goes to a LogCallback,
 * which only logs it.
 */
package com.pelvelio.push;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.pelvelio.push.model.AliasModel;
import com.xuexiang.xpush.core.IPushClient;
import com.xuexiang.xpush.logs.PushLog;

/**
 * XPush client over Aliyun's cloud push channel. Received pushes come back through
 * AliMessageReceiver / AliMessageIntentService; aliases arrive as AliasModel JSON.
 */
public class AliPushClient implements IPushClient {

    private static final String TAG = "AliPushClient-";

    /**
     * Both are set by init. register, unRegister and the alias calls use mPushService without a
     * null check, so they need init to have run.
     */
    private Context mContext;
    private CloudPushService mPushService;

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        PushServiceFactory.init(mContext);
        mPushService = PushServiceFactory.getCloudPushService();
    }

    @Override
    public void register() {
        mPushService.register(mContext, new LogCallback("register"));
    }

    @Override
    public void unRegister() {
        // Unregistering turns the push channel off.
        mPushService.turnOffPushChannel(new LogCallback("turnOffPushChannel"));
    }

    /**
     * alias is AliasModel JSON; an account alias binds the device to that account.
     */
    @Override
    public void bindAlias(String alias) {
        AliasModel model = parse(alias);
        if (model != null && model.getType() == AliasModel.BIND_TYPE_ACCOUNT) {
            mPushService.bindAccount(model.getAlias(), new LogCallback("bindAccount"));
        }
    }

    @Override
    public void unBindAlias(String alias) {
        AliasModel model = parse(alias);
        // Only the parsed type is checked here; the alias value is not passed on.
        if (model != null && model.getType() == AliasModel.BIND_TYPE_ACCOUNT) {
            mPushService.unbindAccount(new LogCallback("unbindAccount"));
        }
    }

    /**
     * The device id the push channel knows this device by.
     */
    @Override
    public String getPushToken() {
        // Unlike the other calls, this one returns null when init has not run.
        return mPushService != null ? mPushService.getDeviceId() : null;
    }

    private static AliasModel parse(String json) {
        try {
            // Malformed JSON makes Gson throw a RuntimeException, which is logged and mapped to
            // null, so the caller skips the bind.
            return new Gson().fromJson(json, AliasModel.class);
        } catch (RuntimeException e) {
            PushLog.e(TAG + "bad alias: " + json);
            return null;
        }
    }

    /**
     * Results of the channel calls are only logged.
     */
    private static class LogCallback implements CommonCallback {
        /**
         * Name of the channel call, put in front of each log line, e.g. "AliPushClient-register
         * success: ...".
         */
        private final String call;

        LogCallback(String call) {
            this.call = call;
        }

        @Override
        public void onSuccess(String response) {
            PushLog.d(TAG + call + " success: " + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            PushLog.e(TAG + call + " failed: " + errorCode + " " + errorMessage);
        }
    }
}
