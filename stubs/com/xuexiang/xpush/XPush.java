/** Stand-in for XPush's XPush: holds the push client and dispatcher, forwards registration and alias calls to the client, and hands received pushes to the dispatcher. */
package com.xuexiang.xpush;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xpush.core.IPushClient;
import com.xuexiang.xpush.core.dispatcher.IPushDispatcher;
import com.xuexiang.xpush.entity.XPushMsg;
import com.xuexiang.xpush.logs.PushLog;

import java.util.Map;

public final class XPush {

    private static final String ACTION_PREFIX = "com.xuexiang.xpush.core.action.";
    private static final String ACTION_RECEIVE_NOTIFICATION = ACTION_PREFIX + "RECEIVE_NOTIFICATION";
    private static final String ACTION_RECEIVE_NOTIFICATION_CLICK = ACTION_PREFIX + "RECEIVE_NOTIFICATION_CLICK";
    private static final String ACTION_RECEIVE_MESSAGE = ACTION_PREFIX + "RECEIVE_MESSAGE";

    private static Application sContext;
    private static IPushClient sPushClient;
    private static IPushDispatcher sDispatcher;

    private XPush() {
    }

    public static void debug(boolean isDebug) {
        PushLog.debug(isDebug);
    }

    /**
     * Keeps the client and lets it initialise with the Application.
     */
    public static void init(Application application, IPushClient pushClient) {
        sContext = application;
        sPushClient = pushClient;
        pushClient.init(application);
    }

    public static void setIPushDispatcher(IPushDispatcher dispatcher) {
        sDispatcher = dispatcher;
    }

    public static void register() {
        if (client("register") != null) {
            sPushClient.register();
        }
    }

    public static void unRegister() {
        if (client("unRegister") != null) {
            sPushClient.unRegister();
        }
    }

    public static void bindAlias(String alias) {
        if (client("bindAlias") != null) {
            sPushClient.bindAlias(alias);
        }
    }

    public static void unBindAlias(String alias) {
        if (client("unBindAlias") != null) {
            sPushClient.unBindAlias(alias);
        }
    }

    /**
     * Null when XPush has no client yet.
     */
    public static String getPushToken() {
        return client("getPushToken") != null ? sPushClient.getPushToken() : null;
    }

    public static void transmitNotification(Context context, int notifyId, String title, String content, String extraMsg, Map<String, String> keyValue) {
        transmit(context, ACTION_RECEIVE_NOTIFICATION, new XPushMsg(notifyId, title, content, null, extraMsg, keyValue));
    }

    public static void transmitNotificationClick(Context context, int notifyId, String title, String content, String extraMsg, Map<String, String> keyValue) {
        transmit(context, ACTION_RECEIVE_NOTIFICATION_CLICK, new XPushMsg(notifyId, title, content, null, extraMsg, keyValue));
    }

    public static void transmitMessage(Context context, String msg, String extraMsg, Map<String, String> keyValue) {
        transmit(context, ACTION_RECEIVE_MESSAGE, new XPushMsg(0, null, null, msg, extraMsg, keyValue));
    }

    private static void transmit(Context context, String action, XPushMsg msg) {
        PushLog.d("transmit " + action + ": " + msg);
        // With no dispatcher set, this stub drops the event, whereas XPush falls back to its
        // default dispatcher, which sends the event out as a broadcast.
        if (sDispatcher == null) {
            PushLog.e("no IPushDispatcher set, dropped " + action);
            return;
        }
        sDispatcher.transmit(context != null ? context : sContext, action, msg);
    }

    private static IPushClient client(String call) {
        if (sPushClient == null) {
            PushLog.e(call + " before XPush.init, ignored");
        }
        return sPushClient;
    }
}
