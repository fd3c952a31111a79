/*
 * Registers with the Heytap (OPPO) push SDK and sends the registration id it returns to the app
 * server. The class extends the SDK's DataMessageCallbackService without overriding any callback.
 * All work is static: init loads the app key and secret from manifest meta-data and registers. The
 * SDK's onRegister callback then passes a successful id to putRegId, which uploads it under the
 * "oppo_push" tag. unregister turns SDK push off and uploads an empty id under the same tag.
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
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.xuexiang.xaop.logger.XLogger;

public class OppoPushServiceAndroidQ extends DataMessageCallbackService {

    private static final String TAG = "OppoPushServiceAndroidQ";
    //meta-data 中 appkey,appsecret 的键名
    private static final String OPPOPUSH_APPKEY = "oppo.appkey";
    private static final String OPPOPUSH_APPSECRET = "oppo.appsecret";

    /**
     * Set from the manifest each time init runs and used only as register arguments.
     */
    private static String oppoAppKey = "";
    private static String oppoAppSecret;

    /**
     * Exits immediately when the SDK says push is unsupported on this device, skipping both
     * registration and the permission request.
     */
    public static void init(Context context){
        // 注册SDK推送通道
        // 1.检查SDK是否支持PUSH功能
        if (!HeytapPushManager.isSupportPush(context)) {
            //不支持
            return;
        }
        try {
            // Without the GET_META_DATA flag the returned ApplicationInfo has no metaData bundle
            // to read the keys from.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The "oppo.appkey" and "oppo.appsecret" meta-data entries must exist in the manifest;
            // a missing entry yields null here.
            oppoAppKey = metaData.getString(OPPOPUSH_APPKEY);
            oppoAppSecret = metaData.getString(OPPOPUSH_APPSECRET);
            //2.注册sdk
            HeytapPushManager.register(context, oppoAppKey, oppoAppSecret, new ICallBackResultService() {
                @Override
                public void onRegister(final int responseCode, final String registerId) {
                    // A response code of 0 is the only success path; other codes are logged and no
                    // token is sent.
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

                // The error is logged and dropped; no retry follows.
                @Override
                public void onError(int i, String s){
                    XLogger.eTag("OppoPushServiceAndroidQ", "注册失败"+i+","+s);
                }

            });
            // Requested immediately after the register call, before its result arrives.
            HeytapPushManager.requestNotificationPermission();
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup leaves the SDK unregistered; only the stack trace is
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Builds a UserPushTokenDTO with the "oppo_push" tag and uploads it asynchronously through
     * setPushToken. Success and failure are only logged, with no retry.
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
     * The SDK is unregistered before an empty id is uploaded to overwrite the stored token for
     * this channel.
     */
    public static void unregister(){
        HeytapPushManager.unRegister();
        putRegId("");
    }
}
