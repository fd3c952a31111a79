/*
 * Receives vivo push events as an OpenClientPushMessageReceiver subclass; its only override, for
 * notification clicks, just passes the call to the parent implementation.
 */
package com.pelvelio.driver.push;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VIVOPushMessageReceiver extends OpenClientPushMessageReceiver {
    public static final String TAG = VIVOPushMessageReceiver.class.getSimpleName();

    /**
     * 通知点击回调。
     *
     * @param context        应用上下文。
     * @param uPSNotifyMsg   消息体。
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage uPSNotifyMsg) {
        super.onNotificationMessageClicked(context, uPSNotifyMsg);

    }
}
