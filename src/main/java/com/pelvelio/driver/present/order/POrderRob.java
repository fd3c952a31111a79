/*
 * Drives the grab-order screen. driverRob checks a local certification gate, asks the server to
 * assign the order, and on success posts an OrderChangeEvent before chaining into getZfb, which
 * loads the order's settlement record. If that record uses settlement type 1 but lacks a payee
 * account or real name, the view shows a dialog; saveZfb is a separate call that submits payee
 * details. Every other outcome of the network calls in driverRob and getZfb finishes the activity.
 * getOrderInfo is an independent lookup that hands the full Result to the view.
 */
package com.pelvelio.driver.present.order;

import android.text.TextUtils;

import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.DeptZfbDTO;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderSettlementVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.ui.activity.OrderRobActivity;
import com.xuexiang.xui.widget.toast.XToast;

public class POrderRob extends XPresent<OrderRobActivity> {

    public void driverRob(final String orderId) {
        params:
        {
            // The driver info and its user object are dereferenced before the flag is checked, so
            // both must exist even when accepting is allowed.
            Integer isCertification = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getIsCertification();
            // Grabbing is blocked locally only when the stored is_allow_accept flag is false (it
            // defaults to true when unset) and isCertification is null or zero. For example, flag
            // false with isCertification 1 proceeds, while flag false with null shows the warning
            // and returns without any request or finishing the screen.
            if (!SettingSPUtils.getInstance().getBoolean("is_allow_accept", true) && (isCertification == null || isCertification == 0)) {
                XToast.warning(getV(), "认证后才能抢单").show();
                return;
            }
        }
        Api.getHajyService().driverRob(orderId)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        XToast.info(getV(), error.getMessage()).show();
                        getV().finish();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            XToast.info(getV(), result.getData()).show();
                            // The event is posted before the settlement lookup starts, so the
                            // order change is announced even if getZfb then fails.
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                            getZfb(orderId);
                        } else {
                            XToast.info(getV(), result.getMsg()).show();
                            getV().finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is cleared here after the result has been handled; driverRob
                        // itself never calls showLoading.
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * Called only from a successful grab in driverRob, so a settlement record is requested for an
     * order that is already assigned.
     */
    private void getZfb(String orderId) {
        Api.getHajyService().getSettlementVo(orderId)
                .compose(XApi.<Result<OrderSettlementVO>>getApiTransformer())
                .compose(XApi.<Result<OrderSettlementVO>>getScheduler())
                .compose(getV().<Result<OrderSettlementVO>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderSettlementVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                        getV().finish();
                    }

                    @Override
                    public void onNext(Result<OrderSettlementVO> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            OrderSettlementVO data = result.getData();
                            // The dialog appears only for settlement type 1 with a missing payee
                            // account or real name. For example, type 1 with the account set but
                            // an empty real name shows it, while type 1 with both filled, type 2,
                            // a null type or null data all finish. The null check comes before the
                            // == 1 test because that comparison unboxes the Integer.
                            if (data != null && data.getSettlementType() != null && data.getSettlementType() == 1 && (TextUtils.isEmpty(data.getZfbAccount()) || TextUtils.isEmpty(data.getZfbRealName()))) {
                                //显示收款人补填资料
                                getV().showZfbDialog(data);
                            } else {
                                getV().finish();
                            }
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                            getV().finish();
                        }
                    }
                });
    }

    /**
     * Shows its own loading indicator, since getZfb dismisses loading before it opens the payee
     * dialog.
     */
    public void saveZfb(final DeptZfbDTO deptZfbDTO) {
        getV().showLoading();
        Api.getHajyService().saveZfb(deptZfbDTO)
                .compose(XApi.<Result<Boolean>>getApiTransformer())
                .compose(XApi.<Result<Boolean>>getScheduler())
                .compose(getV().<Result<Boolean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                        getV().finish();
                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV(), result.getMsg()).show();
                            getV().finish();
                        } else {
                            // A rejected save only shows the server message and leaves the
                            // activity open, whereas a transport failure finishes it.
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });
    }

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
                            // The whole Result, not just its data, is passed to showData.
                            getV().showData(result);
                        } else {
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }
                });
    }
}
