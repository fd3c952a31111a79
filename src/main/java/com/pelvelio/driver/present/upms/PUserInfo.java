/*
 * Presenter for the main user fragment that loads the driver's profile, logs out, uploads a new
 * avatar and changes the work phone. Each call sends one request through the Api services and
 * XApi's transformer and scheduler. The outcome spreads three ways: view callbacks, sticky posts
 * on BusProvider's bus, and the auth and driver info held in SettingSPUtils. userInfo stores a
 * fetched DriverVO and logout clears both stored values. uploadHead and changeWorkPhone signal a
 * change by posting UserChangeEvent.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.LoginEvent;
import com.pelvelio.common.event.base.UserChangeEvent;
import com.pelvelio.common.event.base.UserInfoEvent;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.fragment.MainUserFragment;
import com.pelvelio.driver.utils.XToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PUserInfo extends XPresent<MainUserFragment> {

    /**
     * onFail and onComplete both call returnUserInfo, so the fragment is called back whether the
     * request fails or finishes. On failure, returnUserInfo runs before showError.
     */
    public void userInfo() {
        Api.getHajyService().driverInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<DriverVO>>(){
                    @Override
                    protected void onFail(NetError error) {
                        getV().returnUserInfo();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<DriverVO> driverVoResult) {
                        // On code 0 the DriverVO is posted as a sticky UserInfoEvent and stored in
                        // SettingSPUtils. A non-zero code changes neither and is not shown to the
                        // user.
                        if (driverVoResult.getCode() == 0) {
                            BusProvider.getBus().postSticky(new UserInfoEvent(driverVoResult.getData()));
                            SettingSPUtils.getInstance().setDriverInfo(driverVoResult.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().returnUserInfo();
                    }
                });
    }

    /**
     * This chain has no bindToLifecycle step. A failed request shows nothing; the stored auth and
     * driver info are cleared whatever the outcome.
     */
    public void logout() {
        Api.getHajyService().logout()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        SettingSPUtils.getInstance().setAuthInfo(null);
                        SettingSPUtils.getInstance().setDriverInfo(null);
                    }

                    @Override
                    public void onNext(Result<Boolean> booleanResult) {
                        // Only code 0 posts the null UserInfoEvent and LoginEvent(0). With any
                        // other code this handler posts nothing and leaves the clearing to the
                        // other callbacks.
                        if (booleanResult.getCode() == 0) {
                            BusProvider.getBus().postSticky(new UserInfoEvent(null));
                            BusProvider.getBus().postSticky(new LoginEvent(0));
                            SettingSPUtils.getInstance().setAuthInfo(null);
                            SettingSPUtils.getInstance().setDriverInfo(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        SettingSPUtils.getInstance().setAuthInfo(null);
                        SettingSPUtils.getInstance().setDriverInfo(null);
                    }
                });
    }

    /**
     * Returns the text after the last dot: "/sdcard/head.jpg" gives "jpg". With no dot,
     * lastIndexOf gives -1, so substring(0) returns the whole path. uploadHead passes this result
     * to MediaType.parse.
     */
    public static String getMimeType(String path){
        int lastDotIndex = path.lastIndexOf(".");
        return path.substring(lastDotIndex+1);
    }

    public void uploadHead(String path) {
        File file = new File(path);
        // The whole file becomes the request body, typed by the string getMimeType derives from
        // the path.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(getMimeType(path)), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The loading dialog is closed in onFail, onNext and onComplete. Only a code-0 result
        // posts UserChangeEvent, and neither failures nor other codes are shown to the user.
        getV().showLoading("上传中");
        Api.getHajyService().updateHead(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<Boolean>>(){
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(Result<Boolean> booleanResult) {
                        getV().dismissLoading();
                        if (booleanResult.getCode() == 0) {
                            BusProvider.getBus().postSticky(new UserChangeEvent());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    public void changeWorkPhone(String phone) {
        Api.getAuthService().updateWorkerPhone(phone)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result booleanResult) {
                        // Code 0 toasts success and posts UserChangeEvent; other codes show
                        // nothing. onComplete then calls returnUserInfo, while network failures go
                        // to showError in onFail.
                        if (booleanResult.getCode() == 0) {
                            XToastUtils.success("修改成功");
                            BusProvider.getBus().postSticky(new UserChangeEvent());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().returnUserInfo();
                    }
                });
    }
}
