/*
 * Presenter for the payment-capture activity, which submits a payment for an order and can then
 * query its status. Both calls report to the activity with a toast plus one return callback:
 * returnPaySuccess on code 0, and different error callbacks depending on where and how the call
 * went wrong. No loading indicator is managed here.
 */
package com.pelvelio.driver.present.pay;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.PayCaptureActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;

public class PPayAct extends XPresent<PayCaptureActivity> {

    /**
     * Submits the payment for orderExtId, passing opt through unchanged. A failed request is
     * logged and shown as a toast before one of two error callbacks is chosen.
     */
    public void payOrder(String orderExtId, String opt) {
        Api.getHajyService().payOrder(orderExtId, opt)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                        // The message is searched as plain text. A message containing this fixed
                        // phrase goes to returnPayErrorFinish along with the full message; any
                        // other failure goes to returnPayError. This branch therefore depends on
                        // the exact wording in the error.
                        if (error.getMessage().contains("请扫描用户微信付款码")) {
                            getV().returnPayErrorFinish(error.getMessage());
                        } else {
                            getV().returnPayError();
                        }
                    }

                    @Override
                    public void onNext(Result result) {
                        // A response with a nonzero code takes a third route, returnScanPayError,
                        // separate from both failure callbacks above.
                        if (result.getCode() == 0) {
                            XToast.success(getV(), result.getMsg()).show();
                            getV().returnPaySuccess();
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                            getV().returnScanPayError();
                        }
                    }
                });

    }

    /**
     * Queries the payment status. On code 0 the toast shows the payload string rather than msg.
     * Failure text comes from ErrorUtil rather than the raw message, and every outcome other than
     * success ends in returnPayError.
     */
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
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                        getV().returnPayError();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            XToast.success(getV(), result.getData()).show();
                            getV().returnPaySuccess();
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                            getV().returnPayError();
                        }
                    }
                });
    }

}
