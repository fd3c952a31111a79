/*
 * Broadcast-receiver counterpart of AliMessageIntentService, forwarding the same Alibaba Cloud
 * push callbacks to XPush in the same way. It logs through Android Log under its own tag and
 * borrows the notification id constant from the service.
 */
package com.pelvelio.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xpush.util.PushUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliMessageReceiver extends MessageReceiver {

    private static final String REC_TAG = "AliMessageReceiver";

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        // Reuses the service's id so notifications from either delivery path carry the same id.
        XPush.transmitNotification(context, AliMessageIntentService.NOTIFICATION_PUSH_ID, title, summary, null, extraMap);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // As in the service, only the title and content reach XPush.
        XPush.transmitMessage(context,  cPushMessage.getTitle(), cPushMessage.getContent(), null);
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
        // The extras string is parsed as JSON; on a parse failure the click is still relayed with
        // the raw string and a null map.
        try {
            XPush.transmitNotificationClick(context, AliMessageIntentService.NOTIFICATION_PUSH_ID, title, summary, extraMap, PushUtils.toMap(new JSONObject(extraMap)));
        } catch (JSONException e) {
            e.printStackTrace();
            XPush.transmitNotificationClick(context, AliMessageIntentService.NOTIFICATION_PUSH_ID, title, summary, extraMap, null);
        }
    }

    /**
     * Logged only; XPush is not told about clicks with no action.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }

    /**
     * Foreground arrivals are logged with all their fields but not relayed.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    /**
     * Removals are logged by message id only.
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }
}
