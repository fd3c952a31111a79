/*
 * Presenter for changing the account's phone number. One call asks the auth service to send a
 * verification code to the new number; the other submits the number together with that code. Both
 * are bound to the activity lifecycle. On success the view is told and a sticky UserChangeEvent is
 * posted, so other subscribers learn that the user data changed.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.UserChangeEvent;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.user.PhoneEditActivity;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xui.widget.toast.XToast;

public class PPhoneEdit extends XPresent<PhoneEditActivity> {
    /**
     * 发送验证码
     * @param mobile
     */
    public void sendVerifyCode(String mobile) {
        Api.getAuthService().sendVerifyCode(mobile).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result>() {
            @Override
            public void onNext(Result code) {
                if (code.getCode() == 0) {
                    XToast.success(getV(),"发送成功").show();
                }else{
                    XToast.error(getV(), code.getMsg()).show();
                    // Only a server rejection calls failSendVerifyCode. The network failure path
                    // below only logs and shows a toast, so the view gets no callback in that
                    // case.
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



    public void updatePhone(String mobile,String code) {
        Api.getAuthService().updateUniquePhone(mobile,code).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result>() {
            @Override
            protected void onFail(NetError error) {
                // Transport errors go to the view's shared error display; server rejections are
                // shown as a toast with the server's message.
                getV().showError(error);
            }

            @Override
            public void onNext(Result result) {
                if (result.getCode()==0){
                    getV().updateSuccess();
                    // The event is posted after the view callback and is sticky, so subscribers
                    // that register later still receive the change.
                    BusProvider.getBus().postSticky(new UserChangeEvent());
                }else{
                    XToast.error(getV(), result.getMsg()).show();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
