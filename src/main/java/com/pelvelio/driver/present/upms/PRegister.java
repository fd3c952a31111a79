/*
 * Presenter for the driver registration screen: it sends a verification code to a phone number,
 * submits a registration and fetches an article by id. Each request comes from Api.getAuthService
 * or Api.getHajyService and passes through XApi's shared transformer and scheduler and the view's
 * bindToLifecycle step. Outcomes reach RegisterActivity through toasts or view callbacks. A result
 * code of 0 is treated as success throughout.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.model.auth.DriverRegisteredDto;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.pelvelio.driver.ui.activity.user.RegisterActivity;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xui.widget.toast.XToast;

public class PRegister extends XPresent<RegisterActivity> {


    public void sendVerifyCode(String phone) {
        Api.getAuthService().sendVerifyCode(phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result ret) {
                        // Only code 0 shows the success toast. Any other code shows the server
                        // message and calls failSendVerifyCode on the view. A network failure in
                        // onFail only logs and toasts, without that callback.
                        if (ret.getCode() == 0) {
                            XToast.success(getV(), "发送成功").show();
                        } else {
                            XToast.error(getV(), ret.getMsg()).show();
                            getV().failSendVerifyCode();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLogger.e(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                    }
                });
    }


    public void register(DriverRegisteredDto registered) {
        // The loading dialog opened here is closed in onNext, onFail and onComplete. A normal
        // success therefore dismisses it twice, first in onNext and then in onComplete.
        getV().showLoading();
        Api.getAuthService().registered(registered)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onNext(Result<Boolean> ret) {
                        getV().dismissLoading();
                        if (ret.getCode() == 0) {
                            XToast.success(getV(), "注册成功").show();
                            // On success the router opens LoginActivity with setDestroy(true). A
                            // non-zero code leaves the user on this screen with the server
                            // message.
                            Router.newIntent(getV())
                                    .setDestroy(true)
                                    .to(LoginActivity.class)
                                    .launch();
                        } else {
                            XToast.error(getV(), ret.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV(), error.getMessage()).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    public void getArticle(Long articleId) {
        Api.getHajyService()
                .getArticle(articleId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<CmsArticleVo>>() {
                    @Override
                    public void onNext(Result<CmsArticleVo> result) {
                        // A non-zero code is dropped silently: returnArticle is only called with
                        // the data of a code-0 result, and only network failures reach showError.
                        if (result.getCode() == 0) {
                            getV().returnArticle(result.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
