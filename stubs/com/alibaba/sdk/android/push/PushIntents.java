/** Stand-in for Aliyun push's intent handling: reads a push intent and calls the matching callback. */
package com.alibaba.sdk.android.push;

import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Intents understood by MessageReceiver and AliyunMessageIntentService:
 * ACTION_RECEIVE with EXTRA_TYPE "notification" (title, summary, extraMap) or "message"
 * (messageId, title, content); ACTION_NOTIFICATION_OPENED (title, summary, extraMap);
 * ACTION_NOTIFICATION_REMOVED (messageId). extraMap is a JSON object text.
 */
final class PushIntents {

    static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    static final String EXTRA_TYPE = "type";

    interface Target {
        void notification(String title, String summary, Map<String, String> extraMap);

        void message(CPushMessage message);

        void opened(String title, String summary, String extraMap);

        void removed(String messageId);
    }

    private PushIntents() {
    }

    static void dispatch(Intent intent, Target target) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        switch (intent.getAction()) {
            case ACTION_RECEIVE:
                if ("message".equals(intent.getStringExtra(EXTRA_TYPE))) {
                    target.message(new CPushMessage(intent.getStringExtra("messageId"), title, intent.getStringExtra("content")));
                } else {
                    target.notification(title, intent.getStringExtra("summary"), toMap(intent.getStringExtra("extraMap")));
                }
                break;
            case ACTION_NOTIFICATION_OPENED:
                target.opened(title, intent.getStringExtra("summary"), intent.getStringExtra("extraMap"));
                break;
            case ACTION_NOTIFICATION_REMOVED:
                target.removed(intent.getStringExtra("messageId"));
                break;
            default:
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            Log.e("AliyunPush", "bad extraMap: " + json, e);
        }
        return map;
    }
}
