/*
 * Presenter for ZfbActivity that loads and saves a department record for an order through the
 * shared HTTP service. Each call builds an Rx chain on the service observable, applies the shared
 * transformer and scheduler, then binds to the activity's lifecycle so the subscription ends with
 * the screen. A response code of 0 means success; any other code, or a failed request, is reported
 * back to the view as an error.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.DeptZfbDTO;
import com.pelvelio.common.model.user.DeptVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.dept.ZfbActivity;
import com.xuexiang.xui.widget.toast.XToast;

public class PZfb extends XPresent<ZfbActivity> {

    /**
     * Loads the department data for orderId and passes the payload to showData on code 0.
     * Otherwise the server message is wrapped in a NetError, so the view shows it through the same
     * showError path that request failures use.
     */
    public void getDept(Integer orderId) {
        Api.getHajyService().getDept(orderId)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<DeptVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<DeptVO> result) {
                        if (result.getCode() == 0) {
                            getV().showData(result.getData());
                        } else {
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }
                });
    }

    public void saveZfb(DeptZfbDTO zfbDto) {
        // Both callbacks dismiss this indicator first, so it is cleared whether the save succeeds,
        // is rejected or fails.
        getV().showLoading();
        Api.getHajyService().saveZfb(zfbDto)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV(), result.getMsg()).show();
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });
    }
}
