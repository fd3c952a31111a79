/*
 * Receives Alibaba Cloud push callbacks in an intent service and forwards them to XPush.
 * Notifications and pass-through messages are relayed directly, notification opens are relayed
 * with their JSON extras parsed into a map, and the remaining callbacks are only logged. Every
 * relayed notification uses the fixed NOTIFICATION_PUSH_ID, which AliMessageReceiver also uses.
 */
package com.pelvelio.push;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xpush.logs.PushLog;
import com.xuexiang.xpush.util.PushUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliMessageIntentService extends AliyunMessageIntentService {

    private static final String TAG = "HAJYPush-";

    /**
     * One id for all relayed notifications, shared with AliMessageReceiver so both delivery paths
     * report the same id to XPush.
     */
    public static final int NOTIFICATION_PUSH_ID = 2012;

    /**
     * 通知展示
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        PushLog.d(TAG + "[onNotification]:" + title);
        // The extras are logged as JSON through Gson and then forwarded unchanged as a map.
        PushLog.d(TAG + "[onNotification]:" + new Gson().toJson(extraMap));
        XPush.transmitNotification(context, NOTIFICATION_PUSH_ID, title, summary, null, extraMap);
    }

    /**
     * 消息通知/透传
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        PushLog.d(TAG + "[onMessage]:" + cPushMessage);
        // Only the title and content of the push message are forwarded; its other fields are not
        // passed on.
        XPush.transmitMessage(context, cPushMessage.getTitle(), cPushMessage.getContent(), null);
    }

    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        PushLog.d(TAG + "[onNotificationOpened]:" + title);
        // Extras arrive here as a JSON string; if it does not parse, the click is still relayed
        // with the raw string and a null map, so no open is lost.
        try {
            XPush.transmitNotificationClick(context, NOTIFICATION_PUSH_ID, title, summary, extraMap, PushUtils.toMap(new JSONObject(extraMap)));
        } catch (JSONException e) {
            e.printStackTrace();
            XPush.transmitNotificationClick(context, NOTIFICATION_PUSH_ID, title, summary, extraMap, null);
        }
    }

    /**
     * 无动作通知点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Logged only and not forwarded, like the in-app and removal callbacks below, so XPush
        // never sees these cases.
        PushLog.d(TAG + "[onNotificationClickedWithNoAction]:" + title);
    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // openType, openActivity, openUrl and the extras are received but not used.
        PushLog.d(TAG + "[onNotificationReceivedInApp]:" + title);
    }

    /**
     * 通知删除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        PushLog.d(TAG + "[onNotificationRemoved]:" + messageId);
    }
}
