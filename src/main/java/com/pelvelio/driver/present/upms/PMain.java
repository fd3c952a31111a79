/*
 * Presenter for the main screen that keeps session and configuration data current. It renews the
 * token from the stored refresh token, loads the driver profile, and checks whether a password
 * change is needed. For that check the view is asked to show a change dialog: type 1 on first
 * login, type 2 when the server requires it. It also saves the compression size and the global
 * configuration locally, and reports the push token when notifications are on. The token, profile
 * and password calls are bound to the activity lifecycle; the parameter, configuration and device
 * calls are not.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.db.entity.ConfAll;
import com.pelvelio.common.db.manager.DaoManager;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.UserInfoEvent;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.conf.ConfAllVo;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.App;
import com.pelvelio.driver.ui.MainActivity;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xui.widget.toast.XToast;

public class PMain extends XPresent<MainActivity> {

    public void refreshToken(){
        Auth authInfo = SettingSPUtils.getInstance().getAuthInfo();
        // The response is typed as Auth directly rather than wrapped in Result, so onNext receives
        // the new token set itself.
        Api.getHajyService().refreshToken(authInfo.getRefresh_token(),"refresh_token","server")
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Auth>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().refreshTokenCallBack(false,null);
                    }

                    @Override
                    public void onNext(Auth auth) {
                        // The new token set is persisted before the callback, so stored auth is
                        // already updated when the view reacts.
                        SettingSPUtils.getInstance().setAuthInfo(auth);
                        getV().refreshTokenCallBack(true,auth);
                    }
                });
    }


    public void getUserInfo(){
        Api.getHajyService().driverInfo()
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<DriverVO>>(){

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<DriverVO> res) {
                        if (res.getCode() == 0) {
                            DriverVO driverVo = res.getData();
                            // The profile goes to three places in order: a sticky event for late
                            // subscribers, local storage, then the view callback.
                            BusProvider.getBus().postSticky(new UserInfoEvent(res.getData()));
                            SettingSPUtils.getInstance().setDriverInfo(driverVo);
                            getV().userInfoCallBack(true,driverVo);

                            //首次登录
                            if (driverVo.getUserVO().getFirstLogin()!=null&&driverVo.getUserVO().getFirstLogin()){
                                getV().showChangeDialog(1);
                            }
                        }
                    }
                });
    }


    public void needChangePwd(){
        Api.getHajyService().needChangePwd()
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>(){

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<Boolean> res) {
                        if (res.getCode() == 0) {
                            // Dialog type 2 is shown only when the server answers code 0 with
                            // true.
                            if (res.getData()){
                                getV().showChangeDialog(2);
                            }
                        }
                    }
                });
    }

    private void rtmLogin(DriverVO driverVo){
        App application = (App) getV().getApplication();
        application.getChatManager().doLogin(""+driverVo.getUserVO().getUserId());
    }

    /**
     * 获取系统参数
     */
    public void getCompressSize(){
        Api.getHajyService().getParam("COMPRESS_SIZE").compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> res) {
                        if (res.getCode()==0){
                            // Integer.parseInt throws on a non-numeric value. A valid value is
                            // stored under cache_compress.
                            Integer value = Integer.parseInt(res.getData());
                            SettingSPUtils.getInstance().putInt("cache_compress",value);
                        }else{
                            XToast.error(getV(), "获取压缩参数失败").show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                    }
                });
    }

    /**
     * 获取七牛配置
     */
    public void getConfAll(){
        Api.getHajyService().confall().compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<Result<ConfAllVo>>() {
            @Override
            public void onNext(Result<ConfAllVo> res) {
                if (res.getCode() == 0){
                    ConfAllVo confAll =res.getData();
                    ConfAll confAll1 = new ConfAll(confAll);
                    // The response is wrapped in the ConfAll entity and saved through DaoManager,
                    // and then two of its fields are copied into preferences.
                    DaoManager.getInstance().saveConfAll(confAll1);
                    // 未认证司机能否抢单/接单
                    SettingSPUtils.getInstance().putBoolean(Constant.IS_ALLOW_ACCEPT,
                            confAll.getIsAllowAccept() == null || confAll.getIsAllowAccept() != 0);
                    // 平安案件完工须知文章(作业单、接车确认读取)
                    SettingSPUtils.getInstance().put(Constant.PAIC_FINISH_ARTICLE, confAll.getPaicFinishArticle());
                }else{
                    XToast.error(getV(), "获取七牛参数失败").show();
                }
            }

            @Override
            protected void onFail(NetError error) {
                XLog.error(error.fillInStackTrace());
                XToast.error(getV(), error.getMessage()).show();
            }
        });
    }


    public void updateDeviceId(){
        boolean isOpen = SettingSPUtils.getInstance().getBoolean("notify_open", false);
        // Nothing is sent unless the notify_open preference is true, and it defaults to false.
        if (!isOpen) return;
        String deviceId = XPush.getPushToken();
        Api.getHajyService().updateDeviceId(deviceId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
            @Override
            protected void onFail(NetError error) {
                XLog.e("更新设备id", error.getMessage());
            }

            @Override
            public void onNext(Result<Boolean> res) {
                XLog.d("更新设备id", res.getMsg());
            }
        });
    }
}
