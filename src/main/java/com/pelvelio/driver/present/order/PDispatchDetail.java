/*
 * Presenter for the single-order dispatch detail screen. getOrderInfo loads the order and is
 * called again after each successful change, so the screen always reflects the server state. Other
 * methods fetch nearby trucks, load redispatch reasons for the refuse and re-dispatch dialogs,
 * send manual or re-dispatch requests and dial the owner or target phone. Manual dispatch and
 * owner contact also post a sticky OrderChangeEvent on the bus so that other subscribers can react
 * to the changed order. Loading indicators are shown by the caller or by redispatch itself.
 * Depending on the method, they are dismissed in onNext, onFail or onComplete.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderReDispathDto;
import com.pelvelio.common.model.truck.SiteTruckVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.ui.activity.DispatchDetailActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.system.PhoneUtils;

import java.util.List;

public class PDispatchDetail extends XPresent<DispatchDetailActivity> {

    /**
     * Fetches the full order by id and hands the whole Result, not only its data, to the activity.
     */
    public void getOrderInfo(String orderId) {
        Api.getHajyService().orderInfo(orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderDetailVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<OrderDetailVO> result) {
                        if (result.getCode() == 0) {
                            getV().showData(result);
                        }
                        else {
                            // A reply with a non-zero code is turned into a NetError that carries
                            // the server message and type 4. The view can then show it the same
                            // way as a transport failure.
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }
                });
    }

    /**
     * Loading is dismissed in onComplete, which runs after a normal reply. The failure path only
     * shows a toast.
     */
    public void getDisptachTruck(OrderDetailVO order) {
        Api.getHajyService().getNearTruck(1, order.getWorkLng(), order.getWorkLat())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<SiteTruckVO>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<List<SiteTruckVO>> listResult) {
                        if (listResult.getCode() == 0) {
                            // Unlike the list presenter, no dispatch-state flag is computed here.
                            // The activity receives only the trucks and the order.
                            getV().showTruckChoiceDialog(listResult.getData(), order);
                        } else {
                            XToast.error(getV(), listResult.getMsg()).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * On success the order is reloaded and a sticky OrderChangeEvent is posted, so a subscriber
     * that registers later still receives it. Loading is cleared in onComplete.
     */
    public void foreignDisptach(OrderReDispathDto orderReDispathDto) {
        Api.getHajyService().orderSendByMan(orderReDispathDto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<String> listResult) {
                        if (listResult.getCode() == 0) {
                            XToast.success(getV(), listResult.getData()).show();
                            // The dto's order id is converted to text by concatenation, the same
                            // way as in contactOwner.
                            getOrderInfo(orderReDispathDto.getOrderId() + "");
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                        } else {
                            XToast.error(getV(), listResult.getData()).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * Records the contact on the server and opens the dialer right away with the owner's phone.
     * The dial does not wait for the reply, so it happens whatever the request returns.
     */
    public void contactOwner(OrderDetailVO order) {
        Api.getHajyService().connectOwner(order.getOrderId() + "")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(Result<Boolean> booleanResult) {
                        // Success needs both code 0 and a data value of exactly TRUE. A null or
                        // false data value falls through to the error toast, which shows the
                        // server message.
                        if (booleanResult.getCode() == 0 && Boolean.TRUE.equals(booleanResult.getData())) {
                            XToast.success(getV(), booleanResult.getMsg()).show();
                            getOrderInfo(order.getOrderId() + "");
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                        }
                        else {
                            XToast.error(getV(), booleanResult.getMsg()).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // dismissLoading is wrapped in a try block, so an exception from the view
                        // at completion is printed instead of thrown.
                        try {
                            getV().dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        PhoneUtils.dial(order.getOwnerPhone());
    }

    public void contactTarget(OrderDetailVO vo) {
        // Only dials. Nothing is sent to the server, and no event is posted.
        PhoneUtils.dial(vo.getTargetPhone());
    }

    /**
     * Loads the redispatch_reason dictionary and opens the refuse dialog for this order. Loading
     * is dismissed on every path.
     */
    public void changeDispatch(OrderDetailVO order) {
        Api.getHajyService().dictItemList("redispatch_reason")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                    @Override
                    public void onNext(Result<List<DictItem>> listResult) {
                        getV().dismissLoading();
                        if (listResult.getCode() == 0) {
                            getV().showRefuseDialog(listResult.getData(), order);
                        }
                        else {
                            XToast.error(getV(), listResult.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV(), error.getMessage()).show();
                    }
                });
    }

    /**
     * redispatch
     */
    public void redispatch(OrderReDispathDto reDispathDto) {
        // Loading is shown here, and both callbacks dismiss it.
        getV().showLoading();
        Api.getHajyService().redispatch(reDispathDto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<String> listResult) {
                        getV().dismissLoading();
                        if (listResult.getCode() == 0) {
                            XToast.success(getV(), listResult.getData()).show();
                            // Success reloads the order. Unlike foreignDisptach, no
                            // OrderChangeEvent is posted.
                            getOrderInfo(reDispathDto.getOrderId() + "");

                        } else {
                            XToast.error(getV(), listResult.getData()).show();
                        }
                    }
                });
    }
    /**
     * 重新调度
     *
     * @param order       订单数据
     * @param dispathDto 重新调度参数
     */
    public void reDispatch(OrderDetailVO order, OrderReDispathDto dispathDto) {
        // Loads the same redispatch_reason dictionary and opens the re-dispatch dialog. The
        // caller's dto is passed through so the dialog can complete it.
        Api.getHajyService().dictItemList("redispatch_reason")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                    @Override
                    public void onNext(Result<List<DictItem>> listResult) {
                        getV().dismissLoading();
                        if (listResult.getCode() == 0) {
                            getV().showReDispatchDialog(listResult.getData(), order, dispathDto);
                        } else {
                            XToast.error(getV(), listResult.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV(), error.getMessage()).show();
                    }
                });

    }
}
