/*
 * Presenter for the QR-code payment activity. payCash asks the server for a payment order and
 * hands the returned WxPayUnifiedOrderResult to the activity; checkPay queries whether a payment
 * has completed. Only payCash shows and clears a loading indicator. Success, refusal and failure
 * each map to their own return callback on the activity.
 */
package com.pelvelio.driver.present.pay;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.WxPayUnifiedOrderResult;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.PayQrcodeActivity;
import com.xuexiang.xui.widget.toast.XToast;

public class PPayQr extends XPresent<PayQrcodeActivity> {

    /**
     * Sends opt and shows loading; both callbacks dismiss it before acting.
     */
    public void payCash(String opt) {
        getV().showLoading();
        Api.getHajyService().payCash(opt)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<WxPayUnifiedOrderResult>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                        // A failed request produces a toast and returnPayError. A nonzero code
                        // below instead produces returnQrError with no toast, so the view can tell
                        // a refused QR request from a failed one.
                        getV().returnPayError();
                    }

                    @Override
                    public void onNext(Result<WxPayUnifiedOrderResult> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            getV().returnQrInfo(result.getData());
                        } else {
                            getV().returnQrError();
                        }
                    }
                });

    }

    public void checkPay(String orderExtId) {
        Api.getHajyService().checkPay(orderExtId)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure here produces only returnPayError, with no toast and no log,
                        // unlike payCash.
                        getV().returnPayError();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        // Only a code-0 response shows a toast, using the payload string. Any
                        // other code ends in returnPayError, exactly as a failed request does.
                        if (result.getCode() == 0) {
                            XToast.success(getV(), result.getData()).show();
                            getV().returnPaySuccess();
                        } else {
                            getV().returnPayError();
                        }
                    }
                });
    }


}
