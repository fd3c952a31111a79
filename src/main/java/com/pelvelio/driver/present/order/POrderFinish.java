/*
 * Fetches one order's detail for the order-finish screen. The request passes through the shared
 * API transformer and scheduler and is composed with the view's bindToLifecycle. A zero result
 * code hands the detail object to returnDetail. Any other code, or a transport failure, goes to
 * the view's showError.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.OrderFinishActivity;

public class POrderFinish extends XPresent<OrderFinishActivity> {
    public void getOrderInfo(String orderId) {
        Api.getHajyService().orderInfo(orderId)
                .compose(XApi.<Result<OrderDetailVO>>getApiTransformer())
                .compose(XApi.<Result<OrderDetailVO>>getScheduler())
                .compose(getV().<Result<OrderDetailVO>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderDetailVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);

                    }

                    @Override
                    public void onNext(Result<OrderDetailVO> result) {
                        if (result.getCode() == 0) {
                            getV().returnDetail(result.getData());
                        } else {
                            // A server-side rejection is wrapped as a NetError carrying the server
                            // message and type 4. The view then handles it through the same
                            // showError path as a transport failure.
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }
                });
    }
}
