/*
 * Presenter for the settings screen that runs the account logoff request and, on success, sends
 * the user to the login screen. The request passes through XApi's transformer and scheduler and
 * the view's bindToLifecycle step while a loading dialog shows.
 */
package com.pelvelio.driver.present.upms;

import android.content.Intent;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.pelvelio.driver.ui.activity.SettingActivity;
import com.pelvelio.driver.utils.XToastUtils;

public class PSetting extends XPresent<SettingActivity> {

    public void logoff() {
        getV().showLoading("注销中");

        Api.getHajyService().logoff()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        getV().dismissLoading();
                        // Success is judged by isSuccess() here, not by comparing getCode() with
                        // 0.
                        if (result.isSuccess()) {
                            XToastUtils.success("注销成功");
                            // FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK clears
                            // the existing task. LoginActivity becomes the root, so back
                            // navigation cannot return to the logged-off screens.
                            Router.newIntent(getV()).to(LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).launch();
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToastUtils.error(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                        super.onComplete();
                    }
                });
    }
}
