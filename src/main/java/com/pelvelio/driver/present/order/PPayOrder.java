/*
 * Presenter for PayOrderFragment that sends an order's payment request and later checks its
 * payment status, reporting each outcome through toasts and fragment callbacks. Both requests pass
 * through the same chain: service call, API transformer, scheduler and the view's lifecycle
 * binding, then a subscriber. A result code of 0 counts as success and calls returnPaySuccess.
 * Only payOrder reports failures back through returnPayError.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.driver.model.base.Result;
import com.pelvelio.driver.net.Api;
import com.pelvelio.driver.ui.fragment.PayOrderFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;

public class PPayOrder extends XPresent<PayOrderFragment> {

    //选择支付方式
    public void payOrder(String orderNo, String payType){
        // bindToLifecycle ties the subscription to the fragment's lifecycle, which keeps results
        // from reaching a fragment that has gone.
        Api.getHajyService().payOrder(orderNo,payType)
                .compose(XApi.<Result> getApiTransformer())
                .compose(XApi.<Result> getScheduler())
                .compose(getV().<Result> bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The toast shows the error's raw message, while checkPay passes its error
                        // through ErrorUtil instead.
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(),error.getMessage()).show();
                        getV().returnPayError();
                    }

                    @Override
                    public void onNext(Result result) {
                        // Only code 0 is success. Any other code, even on a good network reply,
                        // goes the same way as a network failure and shows the server's msg.
                        if(result.getCode() == 0){
                            XToast.success(getV().getActivity(),result.getMsg()).show();
                            getV().returnPaySuccess();
                        }else{
                            XToast.error(getV().getActivity(),result.getMsg()).show();
                            getV().returnPayError();
                        }
                    }
                });
    }

    //更新订单支付状态
    public void checkPay(String orderNo){
        // The loading shown here is dismissed in onComplete or onFail.
        getV().showLoading();
        // The result is typed Result<String> because the success toast shows the returned data
        // string, not msg.
        Api.getHajyService().checkPay(orderNo)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {

                    @Override
                    public void onComplete() {
                        // The loading is dismissed before the base onComplete runs.
                        getV().dismissLoading();
                        super.onComplete();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed check dismisses the loading and shows a toast. It does not call
                        // returnPayError, so the fragment's payment state is left unchanged.
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();

                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if(result.getCode() == 0){
                            XToast.success(getV().getActivity(),result.getData()).show();
                            getV().returnPaySuccess();
                        }else{
                            // A non-zero code only shows the server message and leaves the
                            // fragment's payment state unchanged.
                            XToast.error(getV().getActivity(),result.getMsg()).show();
                        }
                    }
                });
    }
}
