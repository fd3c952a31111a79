/*
 * Registers the device with the Heytap (OPPO) push SDK and reports the resulting registration id
 * to the app server as a push token. init reads the app key and secret from the manifest meta-data
 * into static fields and calls HeytapPushManager.register. On success the SDK callback hands the
 * id to putRegId, which uploads it tagged "oppo_push". unregister stops SDK push and then uploads
 * an empty id under the same tag. The class also extends the SDK's
 * CompatibleDataMessageCallbackService but overrides none of its callbacks.
 */
package com.pelvelio.driver.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.user.UserPushTokenDTO;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.xuexiang.xaop.logger.XLogger;

public class OppoPushMessageService extends CompatibleDataMessageCallbackService {

    private static final String TAG = "OppoPushMessageService";
    //meta-data 中 appkey,appsecret 的键名
    private static final String OPPOPUSH_APPKEY = "oppo.appkey";
    private static final String OPPOPUSH_APPSECRET = "oppo.appsecret";

    /**
     * Written by each init call from manifest meta-data and passed straight to register; nothing
     * else reads them.
     */
    private static String oppoAppKey = "";
    private static String oppoAppSecret;

    /**
     * Returns before reading meta-data on devices where the SDK reports no push support, so
     * neither registration nor the permission request happens there.
     */
    public static void init(Context context){
        // 注册SDK推送通道
        // 1.检查SDK是否支持PUSH功能
        if (!HeytapPushManager.isSupportPush(context)) {
            //不支持
            return;
        }
        try {
            // GET_META_DATA is needed for info.metaData to be filled in; without the flag the
            // bundle is not populated.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Both keys must be declared as meta-data in the manifest; Bundle.getString returns
            // null for a missing key.
            oppoAppKey = metaData.getString(OPPOPUSH_APPKEY);
            oppoAppSecret = metaData.getString(OPPOPUSH_APPSECRET);
            //2.注册sdk
            HeytapPushManager.register(context, oppoAppKey, oppoAppSecret, new ICallBackResultService() {
                @Override
                public void onRegister(final int responseCode, final String registerId) {
                    // Only response code 0 counts as success; any other code is just logged and no
                    // id is uploaded.
                    if (responseCode == 0) {
                        putRegId(registerId);
                    }else{
                        Log.e("zx", "onRegister: 注册失败: " + responseCode);
                    }
                }

                @Override
                public void onUnRegister(int code) {
                }

                @Override
                public void onGetPushStatus(int code, int status) {
                }

                @Override
                public void onGetNotificationStatus(final int code, final int status) {
                }

                @Override
                public void onSetPushTime(int code, String s) {
                }

                // Errors are only logged; nothing retries the registration.
                @Override
                public void onError(int i, String s){
                    XLogger.eTag("OppoPushMessageService", "注册失败"+i+","+s);
                }

            });
            // Issued right after register is called, without waiting for the onRegister callback.
            HeytapPushManager.requestNotificationPermission();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, nothing is registered and the failure only appears as a
            // stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Wraps the id in a UserPushTokenDTO tagged "oppo_push" and sends it through setPushToken
     * without blocking. The outcome is only logged, so a failed upload is not retried.
     */
    public static void putRegId(String regId) {
        Log.d(TAG, "putRegId() called with: regId = [" + regId + "]");
        UserPushTokenDTO userPushTokenDTO = new UserPushTokenDTO("oppo_push", regId);
        Api.getHajyService().setPushToken(userPushTokenDTO)
                .compose(XApi.<Result>getApiTransformer())
                .compose(XApi.<Result>getScheduler())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("更新小米的regId失败", error.getMessage());
                    }

                    @Override
                    public void onNext(Result o) {
                        XLog.d("更新小米的regId成功",o.getMsg());
                    }
                });

    }

    /**
     * Unregistering from the SDK comes first; the empty id sent afterwards replaces the token
     * reported for this channel.
     */
    public static void unregister(){
        HeytapPushManager.unRegister();
        putRegId("");
    }
}
