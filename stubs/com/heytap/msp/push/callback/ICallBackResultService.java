/** Stand-in for HeyTap push's ICallBackResultService: results of register and the other push calls. */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    /**
     * responseCode 0 means registered, with registerId.
     */
    void onRegister(int responseCode, String registerId);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onError(int errorCode, String message);
}
