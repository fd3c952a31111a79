/*
 * Manages the Huawei push token on EMUI or HarmonyOS devices and reports it to the server through
 * setPushToken under the "huawei_push" type. initHuawei reads the app id from the AGConnect config
 * and fetches the token on a new thread, then caches it in settings. On the main thread it uploads
 * the token if auth info is saved, or uploads an empty token if fetching failed. login sends the
 * cached token again, and logout deletes the token from HMS, clears the cache and uploads an empty
 * token. The "huawei_push" settings entry is shared by all three methods and lets login and logout
 * return early when no token was ever cached.
 */
package com.pelvelio.driver.push;

import android.app.Application;
import android.content.Context;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.user.UserPushTokenDTO;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.DeviceInfoUtil;
import com.pelvelio.common.util.SettingSPUtils;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.xuexiang.xutil.common.StringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds only static methods; the only state they share is the "huawei_push" entry in
 * SettingSPUtils.
 */
public class HuaweiPushInit {

    /**
     * 初始化 华为推送
     */
    public static void initHuawei(final Application app) {

        // On other ROMs nothing is fetched, cached or uploaded.
        if (DeviceInfoUtil.isEmuiRom() || DeviceInfoUtil.isHarmonyOS(app)) {

            // HMS getToken is a blocking call, so it runs on a new thread and the result is
            // handled on the main thread.
            Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                    // 通过agconnect-services.json文件读取APP_ID（在AGC平台上创建项目时生成）
                    try {
                        String appId = AGConnectServicesConfig.fromContext(app).getString("client/app_id");

                        String token = HmsInstanceId.getInstance(app).getToken(appId, "HCM");

                        // The token is cached before it is emitted, so login can still upload it
                        // later when the upload below is skipped for lack of auth info.
                        SettingSPUtils.getInstance().put("huawei_push",token);

                        emitter.onNext(token);
                        emitter.onComplete();
                    } catch (ApiException e) {
                        e.printStackTrace();

                        // Only ApiException becomes an error signal; the onComplete after onError
                        // is ignored because the emitter has already terminated.
                        emitter.onError(new Exception(""));
                        emitter.onComplete();
                    }

                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {

                        @Override
                        public void accept(String token) throws Exception {

                            // Without saved auth info nothing is uploaded now; the cached token
                            // waits for login.
                            if(SettingSPUtils.getInstance().getAuthInfo() != null) {

                                UserPushTokenDTO pushTokenDTO = new UserPushTokenDTO("huawei_push",token);

                                Api.getHajyService().setPushToken(pushTokenDTO)
                                        .compose(XApi.<Result>getApiTransformer())
                                        .compose(XApi.<Result>getScheduler())
                                        .subscribe(new ApiSubscriber<Result>() {

                                            @Override
                                            protected void onFail(NetError error) {
                                                XLog.e("更新华为的pushToken失败",error.getMessage());
                                            }

                                            @Override
                                            public void onNext(Result data) {
                                                XLog.d("更新华为的pushToken成功",data.getMsg());
                                            }
                                        });

                            }


                        }
                    }, new Consumer<Throwable>() {
                        // On a fetch failure an empty token is uploaded, and unlike the success
                        // path this does not check for auth info first.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            XLog.e("获取华为的pushToken失败");

                            UserPushTokenDTO pushTokenDTO = new UserPushTokenDTO("huawei_push","");

                            Api.getHajyService().setPushToken(pushTokenDTO)
                                    .compose(XApi.<Result>getApiTransformer())
                                    .compose(XApi.<Result>getScheduler())
                                    .subscribe(new ApiSubscriber<Result>() {

                                        @Override
                                        protected void onFail(NetError error) {
                                            XLog.e("删除华为的pushToken失败",error.getMessage());
                                        }

                                        @Override
                                        public void onNext(Result data) {
                                            XLog.d("删除华为的pushToken成功",data.getMsg());
                                        }
                                    });
                        }
                    });

        }
    }

    /**
     * Sends again the token cached by initHuawei, and does nothing when no token is cached.
     */
    public static void login(Context context){

        String token = SettingSPUtils.getInstance().getString("huawei_push","");

        if(StringUtils.isEmpty(token)) {
            return;
        }

        UserPushTokenDTO pushTokenDTO = new UserPushTokenDTO("huawei_push",token);

        Api.getHajyService().setPushToken(pushTokenDTO)
                .compose(XApi.<Result>getApiTransformer())
                .compose(XApi.<Result>getScheduler())
                .subscribe(new ApiSubscriber<Result>() {

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("更新华为的pushToken失败",error.getMessage());
                    }

                    @Override
                    public void onNext(Result data) {
                        XLog.d("更新华为的pushToken成功",data.getMsg());
                    }
                });
    }

    /**
     * Runs only when a token is cached. On a new thread it deletes the HMS token and removes the
     * cache entry, then on the main thread it uploads the emitted empty string as the token. If
     * deleteToken throws, the error consumer only logs, so the cache entry stays and no upload is
     * made.
     */
    public static void logout(final Context context){
        String pushToken = SettingSPUtils.getInstance().getString("huawei_push","");


        // 执行退出登录请求
        if(StringUtils.isEmpty(pushToken)) {
            return;
        }


        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");

                HmsInstanceId.getInstance(context).deleteToken(appId);

                SettingSPUtils.getInstance().remove("huawei_push");

                // This empty string is the token that accept below uploads.
                emitter.onNext("");
                emitter.onComplete();

            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String token) throws Exception {
                        UserPushTokenDTO pushTokenDTO = new UserPushTokenDTO("huawei_push",token);

                        Api.getHajyService().setPushToken(pushTokenDTO)
                                .compose(XApi.<Result>getApiTransformer())
                                .compose(XApi.<Result>getScheduler())
                                .subscribe(new ApiSubscriber<Result>() {

                                    @Override
                                    protected void onFail(NetError error) {
                                        XLog.e("更新华为的pushToken失败",error.getMessage());
                                    }

                                    @Override
                                    public void onNext(Result data) {
                                        XLog.d("更新华为的pushToken成功",data.getMsg());
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("删除华为的pushToken失败");
                    }
                });
    }

}
