/*
 * Drives the order detail screen: each public method sends one request, or a chain of requests,
 * through the shared service with the same transformer and scheduler, then reports the outcome to
 * the view as toasts, dialogs or new screens. Most state-changing actions, on a zero result code,
 * reload the order with getOrderInfo and post a sticky OrderChangeEvent so other listeners refresh
 * too. Several flows chain their checks before the action itself. The customer-signature check
 * leads to the breakdown lists and the start-work dialog. The receiver-signature check leads to
 * the target distance check, and the on-site flow goes from the optional arrival-status dialog
 * through a distance check to arrivedWork. The only field, paicArriveStatus, is read by
 * getCurrentTruck when it falls through to arrivedWork, so the view must set it before that call.
 */
package com.pelvelio.driver.present.order;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.conf.ConfBreakdown;
import com.pelvelio.common.model.cust.CustCustomer;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.DeptZfbDTO;
import com.pelvelio.common.model.order.OrderBeginWorkDto;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderReDispathDto;
import com.pelvelio.common.model.order.OrderSettlementVO;
import com.pelvelio.common.model.order.OrderStartDTO;
import com.pelvelio.common.model.order.WorkDriverInfo;
import com.pelvelio.common.model.truck.SiteTruckVO;
import com.pelvelio.common.model.truck.TruckDetail;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.ui.activity.OrderDetailActivity;
import com.pelvelio.driver.ui.activity.OrderFinishActivity;
import com.pelvelio.driver.ui.activity.OrderUploadActivity;
import com.pelvelio.driver.ui.activity.ReceiveCarActivity;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.pelvelio.driver.utils.Utils;
import com.pelvelio.driver.utils.XToastUtils;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.PhoneUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

/**
 * @desc   : 订单详情
 */
public class POrderDetail extends XPresent<OrderDetailActivity> {

    // ====================== State ======================

    /** 现场抵达状态 */
    private String paicArriveStatus;

    /**
     * Read by getCurrentTruck for any action other than 1. Only the setter below writes it, so if
     * nothing set it first, null is sent to arrivedWork.
     */
    public String getPaicArriveStatus() {
        return paicArriveStatus;
    }

    /**
     * Stores the status chosen by the view so that a later getCurrentTruck call can hand it to
     * arrivedWork.
     */
    public void setPaicArriveStatus(String paicArriveStatus) {
        this.paicArriveStatus = paicArriveStatus;
    }

    // ====================== 数据加载 ======================

    /** 获取订单信息 */
    public void getOrderInfo(String orderId) {
        // Loads the order and hands the whole Result to the view on code 0. A nonzero code is
        // turned into a NetError carrying the server message, so both failure paths end in
        // showError. The successful actions below mostly call this method to refresh the screen.
        Api.getHajyService()
                .orderInfo(orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderDetailVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Logs before showing. fillInStackTrace records the current stack on the
                        // error and returns the same error object.
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<OrderDetailVO> ret) {
                        // Code 0 is the success test used by every response handler in this class;
                        // any other value is treated as a rejection that carries a message.
                        if (ret.getCode() == 0) {
                            getV().showData(ret);
                        } else {
                            // Wraps the server message so the view handles a rejected lookup the
                            // same way as a transport failure.
                            getV().showError(new NetError(ret.getMsg(), 4));
                        }
                    }
                });
    }

    /** 获取客户关联的文章 */
    public void getCmsArticleByCustomerId(Long customerId) {
        // Two-step lookup. The customer is fetched first and, only if it has an article id, the
        // article is fetched with that id. The view receives returnCms(true, article) on success
        // and returnCms(false, null) when there is no article id or the customer request fails.
        // Other failures produce only a toast.
        Api.getHajyService()
                .getCustomerById(customerId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<CustCustomer>>() {
                    @Override
                    public void onNext(Result<CustCustomer> result) {
                        if (result.getCode() == 0) {
                            CustCustomer customer = result.getData();
                            // A null article id is not an error; the view is told there is nothing
                            // to show, and no second request is made.
                            if (customer.getArticleId() != null) {
                                Api.getHajyService()
                                        .getArticlebyId(customer.getArticleId())
                                        .compose(XApi.getApiTransformer())
                                        .compose(XApi.getScheduler())
                                        .compose(getV().bindToLifecycle())
                                        .subscribe(new ApiSubscriber<Result<CmsArticleVo>>() {
                                            @Override
                                            public void onNext(Result<CmsArticleVo> result) {
                                                if (result.getCode() == 0) {
                                                    // The article data is passed as-is and may still be
                                                    // null if the server returned code 0 without a body.
                                                    getV().returnCms(true, result.getData());
                                                } else {
                                                    XToast.error(getV(), "获取文章失败").show();
                                                }
                                            }

                                            @Override
                                            protected void onFail(NetError error) {
                                                // A failed article request shows the same fixed text
                                                // as a nonzero code, and returnCms is not called on
                                                // this path.
                                                XToast.error(getV(), "获取文章失败").show();
                                            }
                                        });
                            } else {
                                getV().returnCms(false, null);
                            }
                        } else {
                            // A nonzero code on the customer call only shows a toast, without
                            // calling returnCms. This differs from the failure path below.
                            XToast.error(getV(), "获取文章失败").show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A network failure of the customer call is reported to the view as "no
                        // article" rather than as an error.
                        getV().returnCms(false, null);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    // ====================== 联系方式 ======================

    /** 联系托运人 */
    public void contactOwner(OrderDetailVO order) {
        // The call request and the phone dial run independently. The dial at the end runs right
        // after subscribing and does not wait for the reply. This request is not composed with
        // bindToLifecycle, unlike most calls in this class. The "" + orderId form turns the id
        // into a string, giving "null" for a null id.
        Api.getHajyService().connectOwner("" + order.getOrderId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onNext(Result<Boolean> result) {
                        // Success needs both a zero code and data exactly equal to TRUE. For
                        // example, code 0 with null or false data shows the message as an error.
                        if (result.getCode() == 0 && Boolean.TRUE.equals(result.getData())) {
                            XToast.success(getV(), result.getMsg()).show();
                            // After a successful contact the order is reloaded and listeners are
                            // notified, as with the state-changing actions.
                            getOrderInfo("" + order.getOrderId());
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        try {
                            // The dismissal is wrapped so that an exception thrown by the view at
                            // this point is only printed and does not escape the callback.
                            getV().dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Runs whether the contact request later succeeds or fails.
        PhoneUtils.dial(order.getOwnerPhone());
    }

    /** 联系收货人 */
    public void contactTarget(OrderDetailVO order) {
        // Only dials the receiver's number; no server call is made for this contact.
        PhoneUtils.dial(order.getTargetPhone());
    }

    // ====================== 接单 ======================

    /** 接单 */
    public void acceptOrder(OrderDetailVO order) {
        // Acceptance is blocked only when the stored is_allow_accept flag is false and the driver
        // is uncertified (certification null or 0). Example: flag false with certification 1
        // proceeds; flag false with certification 0 warns and returns. With the default of true,
        // certification is never checked. The chain getDriverInfo().getUserVO() must not yield
        // null here.
        Integer isCertification = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getIsCertification();
        boolean isAllowAccept = SettingSPUtils.getInstance().getBoolean("is_allow_accept", true);
        if (!isAllowAccept && (isCertification == null || isCertification == 0)) {
            XToast.warning(getV(), "认证后才能接单").show();
            return;
        }
        // On success the order is reloaded, listeners are notified and getZfb checks whether the
        // settlement account still needs filling in.
        Api.getHajyService().driverAccept("" + order.getOrderId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        // Transport errors go to showStatus rather than showError. The order-state
                        // actions in this class use showStatus.
                        getV().showStatus(error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            // The server's data text, not its message, is the success toast.
                            XToast.info(getV(), result.getData()).show();
                            getOrderInfo("" + order.getOrderId());
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                            getZfb("" + order.getOrderId());
                        } else {
                            // A nonzero code is wrapped in a NetError so the view treats server
                            // rejections like transport failures.
                            getV().showStatus(new NetError(result.getMsg(), 4));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    /** 获取支付宝结算信息 */
    private void getZfb(String orderId) {
        // Prompts only when the settlement type is 1 and either the zfb account or the real name
        // is empty. Any other type, a null result, or both fields filled in ends without a dialog.
        Api.getHajyService().getSettlementVo(orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderSettlementVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        // Failures are only logged and toasted; the accept or rob that triggered
                        // this call has already succeeded.
                        XToast.error(getV(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<OrderSettlementVO> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            OrderSettlementVO orderSettlementVO = result.getData();
                            if (orderSettlementVO != null && orderSettlementVO.getSettlementType() != null) {
                                if (orderSettlementVO.getSettlementType() == 1) {
                                    // Example: type 1 with the account set but the real name empty
                                    // shows the dialog; type 2 with both empty does not.
                                    if (TextUtils.isEmpty(orderSettlementVO.getZfbAccount()) || TextUtils.isEmpty(orderSettlementVO.getZfbRealName())) {
                                        getV().showZfbDialog(orderSettlementVO);
                                    }
                                }
                            }
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });
    }

    // ====================== 装卸货作业 ======================

    /** 确认开始发车（带起始里程） */
    public void driverStart(OrderDetailVO order, BigDecimal startOdometer) {
        // Odometer variant: the start mileage travels in an OrderStartDTO together with the order
        // id. This method does not call showLoading itself. getCurrentTruck shows loading, fetches
        // the reading and calls this method with the rounded value, which may be null.
        OrderStartDTO orderStartDTO = new OrderStartDTO();
        orderStartDTO.setOrderId(order.getOrderId());
        orderStartDTO.setStartOdometer(startOdometer);
        // Same success handling as the id-only variant: an info toast with the server text, a
        // reload, and a sticky change event.
        Api.getHajyService().driverStartWithDistance(orderStartDTO)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showStatus(error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            XToast.info(getV(), result.getData()).show();
                            getOrderInfo("" + order.getOrderId());
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                        } else {
                            // A rejection reaches showStatus wrapped in a NetError, matching the
                            // transport-failure path above.
                            getV().showStatus(new NetError(result.getMsg(), 4));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    /** 确认开始发车 */
    public void driverStart(OrderDetailVO orderDetailVO) {
        // Id-only variant that manages its own loading indicator. dismissLoading appears in
        // onFail, onNext and onComplete.
        getV().showLoading();
        Api.getHajyService().driverStart("" + orderDetailVO.getOrderId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        getV().showStatus(error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.info(getV(), result.getData()).show();
                            // Reload and change event follow only a zero code; a rejected start
                            // leaves the shown order unchanged.
                            getOrderInfo("" + orderDetailVO.getOrderId());
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                        } else {
                            getV().showStatus(new NetError(result.getMsg(), 4));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    /** 抢单 */
    public void driverRob(OrderDetailVO order) {
        // Same certification gate as acceptOrder, with a rob-specific warning. The flag defaults
        // to true, so the gate applies only when the flag has been stored as false.
        Integer isCertification = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getIsCertification();
        boolean isAllowAccept = SettingSPUtils.getInstance().getBoolean("is_allow_accept", true);
        if (!isAllowAccept && (isCertification == null || isCertification == 0)) {
            XToast.warning(getV(), "认证后才能抢单").show();
            return;
        }
        // Rob success follows the accept path exactly, including the getZfb settlement prompt
        // afterwards.
        Api.getHajyService().driverRob("" + order.getOrderId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showStatus(error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            XToast.info(getV(), result.getData()).show();
                            getOrderInfo("" + order.getOrderId());
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                            getZfb("" + order.getOrderId());
                        } else {
                            getV().showStatus(new NetError(result.getMsg(), 4));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    // ====================== 里程 / 到达 ======================

    /** 校验与目的地的距离，再确认抵达目的地 */
    public void checkTargetDistance(OrderDetailVO order) {
        // Asks the server whether the driver may confirm arrival at the target, then passes the
        // server message and verdict to confirmArrivedTarget for the view to decide what to show.
        getV().showLoading();
        Api.getHajyService().checkTarget("" + order.getOrderId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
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
                        // A missing verdict is set to true before the code is checked. So code 0
                        // with null data reaches the view as true together with the server
                        // message.
                        if (result.getData() == null) {
                            // 无结果时默认允许确认
                            result.setData(true);
                        }
                        if (result.getCode() == 0) {
                            String tip = result.getMsg();
                            // The tip may be empty; the view receives it unchanged along with the
                            // order.
                            getV().confirmArrivedTarget(tip, order, result.getData());
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });
    }

    /** 抵达现场前，按需展示现场抵达状态说明 */
    public void checkWorkPaic(OrderDetailVO order) {
        // Only orders with isPaic equal to 1 go through the arrival-status dialog, and only when a
        // non-zero article id is configured. Every other case goes straight to checkWorkDistance
        // with an empty status string. isPaic is unboxed here, so it must not be null.
        if (order.getIsPaic() == 1) {
            Long articleId = HajyConf.getPaicArriveArticle();
            // When the configured article id is 0, the article step is skipped and the distance
            // check runs at once.
            if (!articleId.equals(0L)) {
                // Loads the configured article, then the paic_arrive_status dictionary, and shows
                // both in one dialog. The dictionary request starts only after the article arrives
                // with code 0.
                Api.getHajyService().getArticlebyId(articleId)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<Result<CmsArticleVo>>() {
                            @Override
                            public void onNext(Result<CmsArticleVo> result) {
                                if (result.getCode() == 0) {
                                    Api.getHajyService()
                                            .dictItemList("paic_arrive_status")
                                            .compose(XApi.getApiTransformer())
                                            .compose(XApi.getScheduler())
                                            .compose(getV().bindToLifecycle())
                                            .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                                                @Override
                                                public void onNext(Result<List<DictItem>> listResult) {
                                                    if (listResult.getCode() == 0) {
                                                        // result here is the article response from the
                                                        // enclosing callback, captured by this inner
                                                        // anonymous class. listResult holds the status
                                                        // options.
                                                        getV().showPaicArriveDialog(result.getData(), listResult.getData());
                                                    } else {
                                                        XToast.error(getV(), listResult.getMsg()).show();
                                                    }
                                                }

                                                @Override
                                                protected void onFail(NetError error) {
                                                    // Either inner or outer failure shows only a toast;
                                                    // checkWorkDistance is not called on these paths.
                                                    XToast.error(getV(), error.getMessage()).show();
                                                }
                                            });
                                } else {
                                    XToast.error(getV(), result.getMsg()).show();
                                }
                            }

                            @Override
                            protected void onFail(NetError error) {
                                XToast.error(getV(), error.getMessage()).show();
                            }
                        });
            } else {
                checkWorkDistance(order, "");
            }
        } else {
            checkWorkDistance(order, "");
        }
    }

    /** 校验是否在允许区域内 */
    public void checkWorkDistance(OrderDetailVO order, String paicArriveStatus) {
        // Read before loading starts. Comparing the float distance with this Integer unboxes it,
        // so it must not be null.
        Integer allowReachDistance = HajyConf.getAllowReachDistance();
        getV().showLoading();
        SettingSPUtils.getInstance().useTruckDistance();

        // Without work coordinates no distance can be measured, so the view is asked to confirm
        // arrival directly, passing through the arrival status.
        if (ObjectUtils.isEmpty(order.getWorkLat()) || ObjectUtils.isEmpty(order.getWorkLng())) {
            getV().confirmArrived("订单现场经纬度为空,是否确认抵达现场?", order, 1, paicArriveStatus);
            return;
        }
        Api.getHajyService().getDrivingTruck()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TruckDetail>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<TruckDetail> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            TruckDetail truckDetail = result.getData();
                            // Builds both points from BigDecimal coordinates; the truck's current
                            // latitude and longitude must both be present or doubleValue fails.
                            LatLng driverLatLng = new LatLng(truckDetail.getCurrentLat().doubleValue(),
                                    truckDetail.getCurrentLng().doubleValue());
                            LatLng orderLatLng = new LatLng(order.getWorkLat().doubleValue(), order.getWorkLng().doubleValue());
                            // calculateLineDistance gives the straight-line distance in meters
                            // between the truck's current position and the work site.
                            float distance = AMapUtils.calculateLineDistance(driverLatLng, orderLatLng);
                            // The limit is inclusive. With an allowed distance of 500, a measured
                            // 500.0 or 320.5 proceeds to arrivedWork. A measured 812.3 shows the
                            // warning with both figures, as "与现场距离812.3米超过500米".
                            if (distance <= allowReachDistance) {
                                arrivedWork(order, paicArriveStatus);
                            } else {
                                XToast.warning(getV(), "与现场距离" + distance + "米超过" + String.valueOf(allowReachDistance) + "米,不允许抵达现场").show();
                            }
                        } else {
                            // A nonzero code on the truck lookup stops the flow with the server
                            // message.
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });
    }

    /** 抵达现场 */
    public void arrivedWork(OrderDetailVO order, String paicArriveStatus) {
        getV().showLoading();
        // Sends the order id together with the chosen status, which is an empty string when the
        // arrival-status step was skipped.
        Api.getHajyService().arrivedWork("" + order.getOrderId(), paicArriveStatus)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showStatus(error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            // On code 0 the server text is toasted, the order reloaded and a
                            // sticky change event posted.
                            XToast.info(getV(), result.getData()).show();
                            getOrderInfo("" + order.getOrderId());
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                        } else {
                            getV().showStatus(new NetError(result.getMsg(), 4));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    // ====================== 签字 / 装货 ======================

    /** 开始作业前校验客户是否签字 */
    public void checkCustSign(OrderDetailVO model) {
        // Fetches the work driver info. A blank customer signature (empty or whitespace) sends the
        // driver to OrderFinishActivity in CUST_CONFIRM mode. Otherwise the breakdown lists are
        // loaded for the start-work dialog.
        getV().showLoading();
        Api.getHajyService()
                .workdriverinfo(model.getOrderId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<WorkDriverInfo>>() {
                    @Override
                    public void onNext(Result<WorkDriverInfo> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            WorkDriverInfo info = result.getData();
                            if (StringUtils.isEmptyTrim(info.getCustSignPic())) {
                                // The signing screen receives the order id as a string and the
                                // action constant, so it opens in customer-confirm mode.
                                Router.newIntent(getV())
                                        .to(OrderFinishActivity.class)
                                        .putString("orderId", "" + model.getOrderId())
                                        .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                        .launch();
                            } else {
                                // Loading is still shown here; getBreakdownList clears it when its
                                // first response arrives.
                                getBreakdownList(model);
                            }
                        } else {
                            // Uses getErrorMsg rather than getMsg for the toast text.
                            XToast.error(getV(), result.getErrorMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        // Failures here use XToastUtils instead of XToast with the view as
                        // context.
                        XToastUtils.error(error.getMessage());
                    }
                });
    }

    /** 获取故障类型和故障列表，再展示开始作业弹窗 */
    public void getBreakdownList(OrderDetailVO order) {
        // Two requests in sequence: the breakdown_type dictionary first, then the breakdown list.
        // Both results and the order go to showStarWorkDialog, and the second request is issued
        // only after the first returns code 0.
        Api.getHajyService()
                .dictItemList("breakdown_type")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                    @Override
                    public void onNext(Result<List<DictItem>> result) {
                        // Clears the indicator left by checkCustSign as soon as the first response
                        // arrives, whatever its code.
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            List<DictItem> itemList = result.getData();
                            Api.getHajyService()
                                    .getBreakdownList()
                                    .compose(XApi.getApiTransformer())
                                    .compose(XApi.getScheduler())
                                    .compose(getV().bindToLifecycle())
                                    .subscribe(new ApiSubscriber<Result<List<ConfBreakdown>>>() {
                                        @Override
                                        public void onNext(Result<List<ConfBreakdown>> res) {
                                            if (res.getCode() == 0) {
                                                List<ConfBreakdown> items = res.getData();
                                                // itemList comes from the enclosing callback and
                                                // holds the breakdown types; items holds the
                                                // breakdowns themselves.
                                                getV().showStarWorkDialog(items, itemList, order);
                                            } else {
                                                XToast.error(getV(), res.getMsg()).show();
                                            }
                                        }

                                        @Override
                                        protected void onFail(NetError error) {
                                            XLog.error(error.fillInStackTrace());
                                            XToast.error(getV(), error.getMessage()).show();
                                        }
                                    });
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV(), error.getMessage()).show();
                    }
                });
    }

    /** 开始作业 */
    public void startWork(OrderBeginWorkDto dto, OrderDetailVO order) {
        // Sends the start-work DTO built by the caller. On code 0 the order is reloaded, a change
        // event posted, and the upload screen opened with the order id.
        getV().showLoading();
        Api.getHajyService().beginWorkV1(dto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV(), result.getData()).show();
                            getOrderInfo("" + order.getOrderId());
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                            Router.newIntent(getV()).putString("orderId", "" + order.getOrderId())
                                    .to(OrderUploadActivity.class).launch();
                            // For service types 2 and 6, startAlarmToTargetTip is also called with
                            // the target address and coordinates. getServiceType is unboxed here,
                            // so it must not be null.
                            if (order.getServiceType() == 2 || order.getServiceType() == 6) {
                                Utils.startAlarmToTargetTip(getV().getApplication(),
                                        order.getOrderId(), order.getOrderNo(),
                                        order.getTargetAddress(), order.getTargetLat(), order.getTargetLng());
                            }
                        } else {
                            // On a nonzero code the toast shows the data field, not the message.
                            XToast.error(getV(), result.getData()).show();
                        }
                    }
                });
    }

    /** 开始作业 */
    public void startWork(OrderDetailVO model) {
        // Id-only start-work variant. Its follow-up matches the DTO variant, but rejections go
        // through showStatus and loading is cleared in onComplete; it does not show loading
        // itself.
        Api.getHajyService().beginWork("" + model.getOrderId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showStatus(error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            XToast.info(getV(), result.getData()).show();
                            getOrderInfo("" + model.getOrderId());
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                            // The upload screen opens right after the reload is requested, so it
                            // does not wait for the refreshed order.
                            Router.newIntent(getV()).putString("orderId", "" + model.getOrderId())
                                    .to(OrderUploadActivity.class).launch();
                            if (model.getServiceType() == 2 || model.getServiceType() == 6) {
                                Utils.startAlarmToTargetTip(getV().getApplication(),
                                        model.getOrderId(), model.getOrderNo(),
                                        model.getTargetAddress(), model.getTargetLat(), model.getTargetLng());
                            }
                        } else {
                            // A rejection leaves the driver on this screen with the status shown.
                            getV().showStatus(new NetError(result.getMsg(), 4));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    // ====================== 卸货 ======================

    /** 确认收货前校验收货人是否签字 */
    public void checkReceiverSign(OrderDetailVO model) {
        // Unloading counterpart of checkCustSign. A blank receiver signature opens
        // ReceiveCarActivity in RECEIVER_CONFIRM mode. Otherwise checkTargetDistance runs, which
        // leads the view to confirmArrivedTarget.
        getV().showLoading();
        Api.getHajyService()
                .workdriverinfo(model.getOrderId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<WorkDriverInfo>>() {
                    @Override
                    public void onNext(Result<WorkDriverInfo> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            WorkDriverInfo info = result.getData();
                            if (StringUtils.isEmptyTrim(info.getReceiverSignPic())) {
                                Router.newIntent(getV())
                                        .to(ReceiveCarActivity.class)
                                        .putString("orderId", "" + model.getOrderId())
                                        .putInt("orderAction", ReceiveCarActivity.RECEIVER_CONFIRM)
                                        .launch();
                            } else {
                                // Loading was just dismissed; checkTargetDistance shows its own
                                // indicator.
                                checkTargetDistance(model);
                            }
                        } else {
                            XToast.error(getV(), result.getErrorMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToastUtils.error(error.getMessage());
                    }
                });
    }

    /** 确认收货 */
    public void arriveTarget(OrderDetailVO order, Boolean isConfirmed) {
        getV().showLoading();
        // The is_usewo boolean resource picks the endpoint. False uses arrivedTarget with only the
        // id; true uses arrivedTargetV1 and also sends isConfirmed. Both yield a Result<String>,
        // so one subscriber handles either.
        Boolean hasUseWo = getV().getResources().getBoolean(R.bool.is_usewo);
        (!hasUseWo ?
                Api.getHajyService().arrivedTarget("" + order.getOrderId())
                : Api.getHajyService().arrivedTargetV1("" + order.getOrderId(), isConfirmed))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showStatus(error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            // The server text is always shown first as an info toast, then matched
                            // by substring to choose the follow-up. In the two warning cases the
                            // same text appears again as a warning.
                            XToast.info(getV(), result.getData()).show();
                            // Empty or whitespace text counts as success, as does any text
                            // containing 成功. On success the order is reloaded, listeners are
                            // notified and the upload screen opens.
                            if (StringUtils.isEmptyTrim(result.getData()) || result.getData().contains("成功")) {
                                getOrderInfo("" + order.getOrderId());
                                BusProvider.getBus().postSticky(new OrderChangeEvent());
                                Router.newIntent(getV())
                                        .putString("orderId", "" + order.getOrderId())
                                        .to(OrderUploadActivity.class).launch();
                            } else if (result.getData().contains("尚未提交车况检查信息")) {
                                // Text saying the vehicle condition check has not yet been
                                // submitted sends the driver to WorkOrderActivity for this order.
                                XToast.warning(getV(), result.getData()).show();
                                Router.newIntent(getV())
                                        .to(WorkOrderActivity.class)
                                        .putString("orderId", "" + order.getOrderId())
                                        .launch();
                            } else if (result.getData().contains("该状态下无法操作出发动作")) {
                                // Text saying the departure action is not allowed in the current
                                // state only warns. Text matching none of the three cases leaves
                                // just the info toast.
                                XToast.warning(getV(), result.getData()).show();
                            }
                        } else {
                            getV().showStatus(new NetError(result.getMsg(), 4));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    // ====================== 调度 / 杂项 ======================

    /** 订单调度，获取附近车辆 */
    public void getDisptachTruck(OrderDetailVO order) {
        // Looks up trucks near the order's work site. Longitude is passed before latitude, after
        // the leading 1. The results go to showTruckChoiceDialog with the order id.
        Api.getHajyService().getNearTruck(1, order.getWorkLng(), order.getWorkLat())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<SiteTruckVO>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Error text comes from ErrorUtil.getErrorText rather than from
                        // error.getMessage.
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<List<SiteTruckVO>> result) {
                        if (result.getCode() == 0) {
                            // The list is handed over as returned, possibly empty; the view
                            // decides what to show.
                            getV().showTruckChoiceDialog(result.getData(), order.getOrderId());
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    /** 外调 */
    public void foreignDisptach(OrderReDispathDto orderReDispathDto) {
        // Submits the redispatch DTO and takes the order to reload from the DTO itself. This
        // request is not composed with bindToLifecycle.
        Api.getHajyService().orderSendByMan(orderReDispathDto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            XToast.success(getV(), result.getData()).show();
                            // Reloads the order named in the DTO and notifies listeners, as the
                            // other successful actions do.
                            getOrderInfo("" + orderReDispathDto.getOrderId());
                            BusProvider.getBus().postSticky(new OrderChangeEvent());
                        } else {
                            // On a nonzero code the data field, not the message, is shown.
                            XToast.error(getV(), result.getData()).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().dismissLoading();
                    }
                });
    }

    // ====================== 上传 / 校验 ======================

    /** 检测是否已上传和签字, 并且进行下一步操作 */
    public void checkUpload(String orderId, OrderDetailVO orderDetailVO) {
        // The server reports two flags in a map, isUpload and isCustSign. Both must be present as
        // booleans, because a missing key fails the unboxing cast.
        Api.getHajyService().checkUpload(orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Map>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<Map> result) {
                        if (result.getCode() == 0) {
                            boolean isUpload = (boolean) result.getData().get("isUpload");
                            boolean isCustSign = (boolean) result.getData().get("isCustSign");
                            // Decision order: when both are done the flow moves on, to
                            // ReceiveCarActivity for service types 2 and 6 and to
                            // WorkOrderActivity otherwise. A missing upload wins over a missing
                            // signature, so with both flags false the upload screen opens. Only an
                            // uploaded but unsigned order goes to the customer signing screen.
                            if (isUpload && isCustSign) {
                                if (orderDetailVO.getServiceType() == 2 || orderDetailVO.getServiceType() == 6) {
                                    Router.newIntent(getV()).to(ReceiveCarActivity.class).putString("orderId", orderId).launch();
                                } else {
                                    Router.newIntent(getV()).to(WorkOrderActivity.class).putString("orderId", orderId).launch();
                                }
                            } else if (!isUpload) {
                                Router.newIntent(getV())
                                        .to(OrderUploadActivity.class)
                                        .putString("orderId", orderId)
                                        .launch();
                            } else if (!isCustSign) {
                                Router.newIntent(getV())
                                        .to(OrderFinishActivity.class)
                                        .putString("orderId", "" + orderId)
                                        .putInt("orderAction", OrderFinishActivity.CUST_CONFIRM)
                                        .launch();
                            }
                        } else {
                            // A nonzero code shows a fixed text rather than the server message.
                            XToast.error(getV(), "检测失败").show();
                        }
                    }
                });
    }

    /** 检测是否支付 */
    public void checkPay(String orderId) {
        getV().showLoading();
        // On code 0 the view reloads through loadData instead of this presenter's getOrderInfo,
        // and no change event is posted.
        Api.getHajyService().checkPay(orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onComplete() {
                        // Here the indicator is dismissed before the superclass completion runs,
                        // unlike the other handlers, which call super first.
                        getV().dismissLoading();
                        super.onComplete();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV(), result.getData()).show();
                            getV().loadData();
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });
    }

    /** 回单 */
    public void backDone(String orderId) {
        getV().showLoading();
        // A successful return receipt closes the activity with finish. A rejection keeps it open
        // and shows the server message.
        Api.getHajyService().backDone(orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                        super.onComplete();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV(), result.getData()).show();
                            getV().finish();
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });
    }

    // ====================== 支付宝结算 ======================

    /** 保存支付宝结算账号 */
    public void saveZfb(DeptZfbDTO deptZfbDTO) {
        getV().showLoading();
        // Saves the given settlement DTO. On success only the server message is shown; nothing is
        // reloaded and no event is posted.
        Api.getHajyService().saveZfb(deptZfbDTO)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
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

    // ====================== 里程 ======================

    /** 获取当前车辆里程，再发车或抵达现场 */
    public void getCurrentTruck(int action, OrderDetailVO order) {
        getV().showLoading();
        // Fetches the driving truck to read its mileage, then dispatches. Action 1 starts the trip
        // with that reading; any other action arrives at the work site with the stored
        // paicArriveStatus and ignores the reading.
        Api.getHajyService().getDrivingTruck()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TruckDetail>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<TruckDetail> result) {
                        // The indicator is cleared before driverStart or arrivedWork runs.
                        // arrivedWork shows its own; the odometer variant of driverStart does not.
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            BigDecimal odometer = result.getData().getDriveDistance();
                            if (odometer != null) {
                                // Rounds to whole units with HALF_UP: 12345.5 becomes 12346 and
                                // 12345.49 becomes 12345. A null reading skips rounding and is
                                // passed on as null.
                                odometer = odometer.setScale(0, RoundingMode.HALF_UP);
                            }
                            if (action == 1) {
                                driverStart(order, odometer);
                            } else {
                                // Uses the field rather than a parameter, so the status the view
                                // set earlier is what reaches the server.
                                arrivedWork(order, getPaicArriveStatus());
                            }
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });
    }

}
