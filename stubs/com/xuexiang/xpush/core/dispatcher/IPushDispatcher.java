/** Stand-in for XPush's IPushDispatcher: receives every push event XPush is handed, with its action. */
package com.xuexiang.xpush.core.dispatcher;

import android.content.Context;
import android.os.Parcelable;

public interface IPushDispatcher {

    /**
     * @param action     one of the com.xuexiang.xpush.core.action.* strings
     * @param parcelable the event, an XPushMsg
     */
    void transmit(Context context, String action, Parcelable parcelable);
}
