/** Stand-in for Agora RTM's RtmClient: login and a call manager in this process; no signalling server behind it. */
package io.agora.rtm;

import android.content.Context;

public class RtmClient {

    private static final int LOGIN_ERR_INVALID_TOKEN = 6;

    private final RtmCallManager mCallManager = new RtmCallManager();

    private RtmClient() {
    }

    /**
     * Fails without an app id. The listener gets no events: no peer messages or connection
     * changes come from anywhere.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.length() == 0) {
            throw new IllegalArgumentException("RTM app id is empty");
        }
        return new RtmClient();
    }

    /**
     * Succeeds (synchronously) when a non-empty token is given.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (token == null || token.length() == 0) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(LOGIN_ERR_INVALID_TOKEN, "token is empty"));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void logout(ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Nothing to free: the stand-in holds no connection. */
    public void release() {
    }

    public RtmCallManager getRtmCallManager() {
        return mCallManager;
    }
}
