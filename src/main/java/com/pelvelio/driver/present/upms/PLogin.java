/*
 * Presenter for the login screen. loginByPwd caches the credentials, encrypts the password and
 * calls the password-grant login endpoint without the shared result transformer. It then
 * normalises the returned ids, stores the auth info, notifies the view, posts a sticky login event
 * and starts push. Failures are shown as a toast, using the msg field of an HTTP error body when
 * there is one. The class also reports the current push token to the server and fetches an article
 * for the view.
 */
package com.pelvelio.driver.present.upms;

import com.alibaba.fastjson.JSONObject;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.LoginEvent;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.user.LoginInfo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.util.AESUtil;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.pelvelio.driver.utils.XPushInit;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.net.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

public class PLogin extends XPresent<LoginActivity> {


    public void loginByPwd(String userName, String password,String tenant_id) {

        //缓存帐号密码
        SettingSPUtils.getInstance().setLoginInfo(new LoginInfo(tenant_id,userName,password));
        //密钥
        String AES_KEY = "KEY_PLACEHOLDER_";
        // The same value is passed as both the key and the IV argument.
        String encrypted = AESUtil.Encrypt(password, AES_KEY, AES_KEY);

        // This is a raw Object stream with its own schedulers. XApi's transformer is not composed
        // here because the response is parsed by hand below.
        Api.getHajyService().loginObjByUserName(userName,encrypted,"","","password","server")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(getV().bindToLifecycle())
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getV().loaded();
                // Only a Map body counts as success. Any other payload ends quietly once the
                // loading state has been cleared.
                if (o instanceof Map) { //登陆成功
                    Auth auth = JsonUtil.fromJson(JsonUtil.toJson(o), Auth.class);
                    // Each id is parsed as a double and truncated to int, so a text value such as
                    // "12.0" becomes "12". A null or non-numeric id throws, and RxJava sends that
                    // exception to the error consumer below. Values outside the int range are
                    // clamped by the double-to-int conversion.
                    Integer dept_id = new  Double(Double.parseDouble(auth.getDept_id())).intValue();
                    auth.setDept_id(dept_id+"");
                    Integer tenant = new  Double(Double.parseDouble(auth.getTenant_id())).intValue();
                    auth.setTenant_id(tenant+"");
                    Integer user_id = new  Double(Double.parseDouble(auth.getUser_id())).intValue();
                    auth.setUser_id(user_id+"");
                    // The auth info is stored before the view and the event are notified, so both
                    // see the normalised ids in SettingSPUtils.
                    SettingSPUtils.getInstance().setAuthInfo(auth);
                    getV().returnLoginResult(auth);
                    // The event is sticky, so subscribers that register later still receive it.
                    BusProvider.getBus().postSticky(new LoginEvent(1));
                    //初始化推送
                    XPushInit.init(getV().getApplication());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getV().loaded();
                XLog.error(throwable);
                String str = "";
                // For HTTP errors the exception message is the default text. It is replaced by the
                // error body's msg field when the body parses as JSON and contains that key. A
                // body that fails to parse is ignored.
                if (throwable instanceof HttpException) {
                    HttpException e = (HttpException) throwable;
                    str = throwable.getMessage();
                    // response() may be null, so it is checked before errorBody is read.
                    ResponseBody responseBody = e.response() != null ? e.response().errorBody() : null;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = responseBody != null ? JSONObject.parseObject(responseBody.string()) : null;
                    } catch (Exception ignored) {
                    }
                    if (jsonObject != null && jsonObject.containsKey("msg") )
                        str = jsonObject.getString("msg");
                }else{
                    str = throwable.getMessage();
                }
                XToast.error(getV(),str,1).show();
            }
        });
    }


    /**
     * Sends the current push token with no lifecycle binding and no user feedback; the result is
     * only logged.
     */
    public void updateDeviceId(){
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
    /**
     * 获取内容详情
     */
    public void getArticle(Long cmsArticleId) {
        Api.getHajyService().getArticle(cmsArticleId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<CmsArticleVo>>() {
            @Override
            public void onNext(Result<CmsArticleVo> cmsArticleVo) {
                // A nonzero code is dropped without telling the view.
                if (cmsArticleVo.getCode() == 0) {
                    getV().returnArticle(cmsArticleVo.getData());
                }
            }

            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
            }
        });
    }

}
