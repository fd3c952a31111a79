/*
 * Turns on vivo push and reports the device's registration id to the app server as a push token.
 * init stores the context in a static field and initializes PushClient with the privacy statement
 * marked as agreed. Only after turnOnPush reports state 0 does it query the registration id, then
 * upload it tagged "vivo_push". unregister reuses the stored context to turn push off and then
 * uploads an empty id.
 */
package com.pelvelio.driver.push;

import android.content.Context;
import android.util.Log;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.user.UserPushTokenDTO;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class VIVOPushInit {
    private final static String TAG = VIVOPushInit.class.getCanonicalName();
    /**
     * Set by init and reused by unregister, so init must run before unregister.
     */
    private static Context mContext;
    /**
     * vivo 推送
     *
     * @param context 应用上下文
     */
    public static void init(final Context context)
            throws VivoPushException {
        mContext = context;

        // Privacy agreement is set in the config passed to initialize, ahead of the turnOnPush
        // call.
        PushConfig pushConfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
        PushClient.getInstance(mContext).initialize(pushConfig);
        // 打开推送成功后再获取regId并上报
        PushClient.getInstance(mContext).turnOnPush(new IPushActionListener() {

            @Override
            public void onStateChanged(int state) {
                // A non-zero state means push could not be turned on; it is logged and no
                // registration id is requested.
                if (state != 0) {
                    Log.e(TAG, "vivo push: 打开push异常["  + state + "]");

                } else {
                    PushClient.getInstance(mContext).getRegId(new IPushQueryActionListener() {

                        @Override
                        public void onSuccess(String regId) {
                            putRegId(regId);
                        }

                        // A failed id query is ignored, so nothing is uploaded in that case.
                        @Override
                        public void onFail(Integer errState) {
                        }
                    });
                }
            }
        });

    }

    /**
     * Sends the id asynchronously under the "vivo_push" tag; the result is only logged.
     */
    private static void putRegId(String regId) {
        UserPushTokenDTO userPushTokenDTO = new UserPushTokenDTO("vivo_push", regId);
        Api.getHajyService().setPushToken(userPushTokenDTO)
                .compose(XApi.<Result>getApiTransformer())
                .compose(XApi.<Result>getScheduler())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("更新vivo的regId失败", error.getMessage());
                    }

                    @Override
                    public void onNext(Result o) {
                        XLog.d("更新vivo的regId成功",o.getMsg());
                    }
                });

    }

    /**
     * Uses mContext saved by init, not the argument. Once turnOffPush reports back, an empty id is
     * uploaded whatever state value arrives.
     */
    public static void unregister(Context context) {
        PushClient.getInstance(mContext).turnOffPush(new IPushActionListener() {

            @Override
            public void onStateChanged(int state) {
                putRegId("");

            }
        });
    }
}
