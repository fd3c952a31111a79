/** Stand-in for MiPush's MiPushClient: registration answered on the device with a made-up regId, sent to the app's PushMessageReceiver. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_UNREGISTER = "unregister";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";

    private static String sRegId;

    private MiPushClient() {
    }

    /**
     * Answers with a register result broadcast: a new regId, or ERROR_INVALID_PAYLOAD without app id/key.
     */
    public static synchronized void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (appId == null || appId.length() == 0 || appKey == null || appKey.length() == 0) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.<String>emptyList(), ErrorCode.ERROR_INVALID_PAYLOAD, "app id or key is empty");
        } else {
            if (sRegId == null) {
                // The regId is a random 32-character hex string made on the device and kept until
                // unregisterPush, unlike MiPush, which gets it from its server.
                sRegId = UUID.randomUUID().toString().replace("-", "");
            }
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(sRegId), ErrorCode.SUCCESS, null);
        }
        send(context, result);
    }

    public static synchronized void unregisterPush(Context context) {
        sRegId = null;
        send(context, new MiPushCommandMessage(COMMAND_UNREGISTER, Collections.<String>emptyList(), ErrorCode.SUCCESS, null));
    }

    /**
     * Accepted without effect: there is no server to bind the account on.
     */
    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    private static void send(Context context, Serializable payload) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_PAYLOAD, payload);
        context.sendBroadcast(intent);
    }
}
