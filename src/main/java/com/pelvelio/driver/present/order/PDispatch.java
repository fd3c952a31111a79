/*
 * Presenter for the main dispatch list fragment. It loads dispatch pages, routes order actions to
 * network calls or screen navigation, and sends reassignment requests. Each request goes through
 * the same chain: service call, API transformer, scheduler and, for most calls, the view's
 * lifecycle binding. The callbacks then report back to the fragment. Loading indicators are shown
 * either by performanceAction or by the caller and are dismissed inside the callbacks. Success is
 * always judged by a result code of 0.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.constant.enums.OrderActionEnum;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.order.OrderDetailPageVo;
import com.pelvelio.common.model.order.OrderIndexVo;
import com.pelvelio.common.model.order.OrderReDispathDto;
import com.pelvelio.common.model.truck.SiteTruckVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.ui.activity.DispatchFinishActivity;
import com.pelvelio.driver.ui.activity.OrderUploadActivity;
import com.pelvelio.driver.ui.fragment.MainDispatchFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.List;

public class PDispatch extends XPresent<MainDispatchFragment> {

    /**
     * 加载调度页面数据
     *
     * @param pageNum  当前页码
     * @param pageSize 每页多少条
     * @param status   订单状态
     * @param keyword  关键字
     * @param sort     排序字段
     */
    public void loadDispatchPage(Integer pageNum, Integer pageSize, Integer status, String keyword, String sort) {
        // Status, keyword and sort are passed through as given, and null values are not filtered
        // here.
        Api.getHajyService().getDispatchPage(pageNum, pageSize,
                status, keyword, sort)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderIndexVo>>() {
                    @Override
                    public void onNext(Result<OrderIndexVo> indexVoResult) {
                        // The page data goes to the fragment without checking the result code,
                        // unlike the other handlers in this class, so any code-level rejection
                        // must already be handled by the API transformer or the view.
                        getV().showDispatchPageData(indexVoResult.getData());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        // The second argument 3 is passed to the fragment's showError as is. Its
                        // meaning is defined by the view, not here.
                        getV().showError(error, 3);
                    }
                });
    }

    /**
     * 各种订单动作的实现
     */
    public void performanceAction(OrderDetailPageVo model, int action) {
        // The order action code picks the branch. Codes that match no branch do nothing, with no
        // loading shown and no error reported.
        if (action == OrderActionEnum.DISPATCHED.getAction()) {
            //调度
            getV().showLoading();
            // The loading indicator stays up until getDisptachTruck's callbacks dismiss it, on
            // failure or on reply.
            getDisptachTruck(model);
        } else if (action == OrderActionEnum.FILE_UPLOAD.getAction()) {
            //上传资料
            getV().showLoading();
            // Navigation is synchronous, so the indicator is shown and dismissed around it right
            // away.
            toUpload(model);
            getV().dismissLoading();
        } else if (action == OrderActionEnum.FINISH_WORK.getAction()) {
            // No loading indicator is shown, because this branch only opens another screen.
            finishOrder(model);
            //调度完成
        } else if (action == OrderActionEnum.CHANGE_DISPATCH.getAction()) {
            //重新调度
            getV().showLoading();
            // Re-dispatch goes through the same nearby-truck lookup as a first dispatch. The view
            // learns which case applies from the flag that getDisptachTruck computes from the
            // order status.
            getDisptachTruck(model);
        } else if (action == OrderActionEnum.OUTTER_REFUSE.getAction()) {
            //更换外调
            changeDispatch(model);
        }
    }

    /**
     * Loads the redispatch_reason dictionary and opens the refuse dialog with those reasons. It
     * dismisses loading on every path, even though performanceAction shows none before calling it.
     */
    private void changeDispatch(OrderDetailPageVo order) {
        Api.getHajyService().dictItemList("redispatch_reason")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                    @Override
                    public void onNext(Result<List<DictItem>> listResult) {
                        getV().dismissLoading();
                        // A reply with a non-zero code toasts the server's message instead of
                        // opening the dialog.
                        if (listResult.getCode() == 0) {
                            getV().showRefuseDialog(listResult.getData(), order);
                        } else {
                            XToast.error(getV().getActivity(), listResult.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                });
    }

    /**
     * 重新调度
     *
     * @param order       订单数据
     * @param dispathDto 重新调度参数
     */
    public void reDispatch(OrderDetailPageVo order, OrderReDispathDto dispathDto) {
        // Same dictionary lookup as changeDispatch, but on success it opens the re-dispatch dialog
        // and carries the caller's dto through unchanged so the dialog can fill it in.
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
                            XToast.error(getV().getActivity(), listResult.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                });

    }

    //完成订单
    private void finishOrder(OrderDetailPageVo vo) {
        // The order id is converted to text by string concatenation, so a null id becomes the text
        // "null" in the extra.
        Router.newIntent(getV().getActivity())
                .to(DispatchFinishActivity.class)
                .putString("orderId", vo.getOrderId() + "")
                .launch();
    }

    //上传资料
    private void toUpload(OrderDetailPageVo vo) {
        Router.newIntent(getV().getActivity())
                .to(OrderUploadActivity.class)
                .putString("orderId", vo.getOrderId() + "")
                .launch();
    }

    //获取附近车辆
    private void getDisptachTruck(OrderDetailPageVo model) {
        // Asks for trucks near the order's work location. The first argument 1 is passed as is.
        Api.getHajyService().getNearTruck(1, model.getWorkLng(), model.getWorkLat())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<SiteTruckVO>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(Result<List<SiteTruckVO>> listResult) {
                        // Loading is dismissed before the code check, so it is cleared for both
                        // accepted and rejected replies.
                        getV().dismissLoading();
                        if (listResult.getCode() == 0) {
                            Boolean b = false;
                            // The flag is true only when the status is at or past DISPATCHED and
                            // is neither of the two outer-dispatch statuses. For example, a status
                            // below DISPATCHED gives false, and DISPATCHED itself gives true. The
                            // view uses the flag to tell a re-dispatch from a first dispatch.
                            if (model.getOrderStatus() >= OrderStatusEnum.DISPATCHED.getValue() &&
                                    model.getOrderStatus() != OrderStatusEnum.DISPATCHED_OUTER.getValue() &&
                                    model.getOrderStatus() != OrderStatusEnum.OUTER_ACC_DISPATCHED.getValue()) {
                                b = true;
                            }
                            getV().showTruckChoiceDialog(listResult.getData(), model, b);
                        } else {
                            XToast.error(getV().getActivity(), listResult.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * 外调派单
     */
    public void foreignDisptach(OrderReDispathDto dto) {
        // Sends a manual dispatch. Unlike the page and dictionary calls, it is not bound to the
        // view's lifecycle.
        Api.getHajyService().orderSendByMan(dto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<String> listResult) {
                        getV().dismissLoading();
                        // On success the returned string is shown as the message and the fragment
                        // reloads its list.
                        if (listResult.getCode() == 0) {
                            XToast.success(getV().getActivity(), listResult.getData()).show();
                            getV().refreshData();
                        } else {
                            // On a non-zero code the data string, not the message field, is used
                            // as the error text.
                            XToast.error(getV().getActivity(), listResult.getData()).show();
                        }
                    }
                });
    }

    /**
     * redispatch
     */
    public void redispatch(OrderReDispathDto dto, OrderDetailPageVo vo) {
        // Loading is shown here instead of by the caller, and every callback path below dismisses
        // it.
        getV().showLoading();
        // Not bound to the view's lifecycle. The callbacks call getV() when the reply arrives.
        Api.getHajyService().redispatch(dto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<String> listResult) {
                        getV().dismissLoading();
                        // Success shows the returned string and asks the fragment to refresh.
                        // Failure codes show the data string as the error.
                        if (listResult.getCode() == 0) {
                            XToast.success(getV().getActivity(), listResult.getData()).show();
                            getV().refreshData();
                        } else {
                            XToast.error(getV().getActivity(), listResult.getData()).show();
                        }
                    }
                });
    }
}
