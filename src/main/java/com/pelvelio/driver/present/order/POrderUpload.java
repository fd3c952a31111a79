/*
 * Loads one order's detail for OrderUploadActivity through the shared API service and passes it to
 * the view, or reports an error.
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
import com.pelvelio.driver.ui.activity.OrderUploadActivity;

/**
 * Presenter for OrderUploadActivity: loads the order whose files are uploaded.
 */
public class POrderUpload extends XPresent<OrderUploadActivity> {

    /**
     * returnOrder receives the whole Result; a non-zero code or a failure goes to showError.
     */
    public void getOrderInfo(String orderId) {
        // The chain applies XApi's API transformer and scheduler, then ties the request to the
        // view's lifecycle.
        Api.getHajyService().orderInfo(orderId)
                .compose(XApi.<Result<OrderDetailVO>>getApiTransformer())
                .compose(XApi.<Result<OrderDetailVO>>getScheduler())
                .compose(getV().<Result<OrderDetailVO>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderDetailVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error is logged before the view is told.
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<OrderDetailVO> result) {
                        // Success needs both code 0 and non-null data; code 0 with null data is
                        // also reported as an error.
                        if (result.getCode() == 0 && result.getData() != null) {
                            getV().returnOrder(result);
                        } else {
                            // The server message is wrapped in a NetError of type 4, so the view
                            // handles it through the same showError path as a network failure.
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }
                });
    }
}
