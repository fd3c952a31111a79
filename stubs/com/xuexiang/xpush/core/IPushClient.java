/** Stand-in for XPush's IPushClient: the push platform client that XPush.init is given and forwards to. */
package com.xuexiang.xpush.core;

import android.content.Context;

public interface IPushClient {

    /**
     * Called once by XPush.init with the Application.
     */
    void init(Context context);

    void register();

    void unRegister();

    void bindAlias(String alias);

    void unBindAlias(String alias);

    /**
     * The token the platform gave this device, or null before registration.
     */
    String getPushToken();
}
