/*
 * Presenter for the dispatch-finish screen. orderAuto loads the order's work data to fill the
 * form. searchTrain and getTrain let the user find a car train by keyword or load one by id.
 * dispatchFinish submits the completed DispatchFinishDto. Each call reports through the activity's
 * return or show methods, and non-zero result codes are shown as toasts or errors.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.conf.CarTrain;
import com.pelvelio.common.model.order.DispatchFinishDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.DispatchFinishActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;

public class PDispatchFinish extends XPresent<DispatchFinishActivity> {

    public void orderAuto(String orderId) {

        // Fetches work data for the order. A non-zero code is wrapped in a NetError with type 4 so
        // that it takes the same showError path as a network failure.
        Api.getHajyService().orderAuto(orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderWorkVo>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<OrderWorkVo> result) {
                        if (result.getCode() == 0) {
                            getV().showData(result.getData());
                        }
                        else {
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }
                });

    }

    /**
     * Paged keyword search. Only the records of the returned page are passed on, so the page
     * metadata is dropped here.
     */
    public void searchTrain(Integer pageNum, Integer pageSize, String keyword) {
        Api.getHajyService().searchPage(pageNum, pageSize, keyword)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<CarTrain>>>() {
                    @Override
                    public void onNext(Result<Page<CarTrain>> listResult) {
                        if (listResult.getCode() == 0) {
                            // getData() is dereferenced without a null check, so a code-0 reply
                            // must include a page.
                            getV().returnTrainList(listResult.getData().getRecords());
                        } else {
                            XToast.error(getV(), listResult.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }

    /**
     * Loading is shown here. Both callbacks dismiss it before reporting.
     */
    public void dispatchFinish(DispatchFinishDto dto) {
        getV().showLoading();
        Api.getHajyService().dispatchFinish(dto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();

                    }

                    @Override
                    public void onNext(Result<Boolean> listResult) {
                        getV().dismissLoading();
                        if (listResult.getCode() == 0) {
                            // The boolean data value is forwarded as is. The activity decides what
                            // a false or null value means.
                            getV().returnFinish(listResult.getData());
                        } else {
                            XToast.error(getV(), listResult.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * Loads one car train by id, for example after the user picks one from the search results.
     */
    public void getTrain(Long trainId) {
        Api.getHajyService().getTrain(trainId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<CarTrain>>() {
                    @Override
                    public void onNext(Result<CarTrain> carTrainResult) {
                        if (carTrainResult.getCode() == 0) {
                            getV().returnTrain(carTrainResult.getData());
                        }
                        else {
                            XToast.error(getV(), carTrainResult.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }
}
