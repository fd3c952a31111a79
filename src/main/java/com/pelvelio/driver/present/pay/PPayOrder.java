/*
 * Presenter for PayOrderFragment, offering the same pay and check-status calls as the capture
 * activity. Toasts are shown on the fragment's host activity, because a fragment is not a Context.
 * A code-0 response in either call leads to returnPaySuccess. The two calls differ in what the
 * fragment hears on error: payOrder always sends an error callback, while checkPay only shows a
 * toast.
 */
package com.pelvelio.driver.present.pay;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.fragment.PayOrderFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;

public class PPayOrder extends XPresent<PayOrderFragment> {

    /**
     * A failure or a nonzero code both end in returnPayError after a toast, so the fragment gets a
     * single error callback whatever went wrong.
     */
    public void payOrder(String orderExtId, String opt) {
        Api.getHajyService().payOrder(orderExtId, opt)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                        getV().returnPayError();
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getMsg()).show();
                            getV().returnPaySuccess();
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                            getV().returnPayError();
                        }
                    }
                });

    }

    /**
     * The loading indicator is dismissed in onComplete, after onNext has run, or in onFail.
     */
    public void checkPay(String orderExtId) {
        getV().showLoading();
        Api.getHajyService().checkPay(orderExtId)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                        super.onComplete();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure dismisses the loading indicator and shows a toast.
                        getV().dismissLoading();
                        // The failure text comes from ErrorUtil rather than the raw exception
                        // message used in payOrder.
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        // A nonzero code only shows a toast and calls no return callback, so the
                        // fragment stays in its current state and the user can check again.
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getData()).show();
                            getV().returnPaySuccess();
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

}
