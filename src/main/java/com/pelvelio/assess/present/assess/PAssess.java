/*
 * Presenter for the assessment list fragment. It reads and toggles the driver's order-taking
 * status, and loads three lists: nearby orders (index 0), in-progress orders (1) and paged
 * finished orders (2). It also turns a per-item action code into the matching service call. Every
 * request except the owner-contact report goes through the API transformer, then the scheduler,
 * then the view's lifecycle binding, and reports back through getV(). Action methods expect a
 * loading indicator to be showing, and their callbacks dismiss it on both success and failure.
 */
package com.pelvelio.assess.present.assess;

import com.pelvelio.assess.ui.activity.AssessFinishActivity;
import com.pelvelio.assess.ui.activity.AssessUploadActivity;
import com.pelvelio.assess.ui.fragment.MainAssessFragment;
import com.pelvelio.common.constant.enums.AssessActionEnum;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.UserChangeEvent;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.assess.AssessDetailDriverVO;
import com.pelvelio.common.model.assess.AssessDriverVO;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.OrderDetailDriverVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.system.PhoneUtils;

/**
 * 评估列表
 */
public  class  PAssess extends XPresent<MainAssessFragment> {

    /**
     * 是否接单
     */
    public void getIsTake(){
        // Asks the server whether the driver currently takes orders. A code of 0 hands the Integer
        // data to the view unchanged. Any other code wraps the server message in a NetError of
        // type 4, the same type changeTake uses, so both failures reach the view's showState the
        // same way.
        Api.getAssessService().isReceive()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Integer>>() {
                    @Override
                    public void onNext(Result<Integer> integerResult) {
                        // Only code 0 counts as success, and the data is not inspected, so a null
                        // Integer reaches returnIsTake as is.
                        if (integerResult.getCode() == 0) {
                            getV().returnIsTake(integerResult.getData());
                        }else{
                            getV().showState(new NetError(integerResult.getMsg(),4));
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                       getV().showState(error);
                    }
                });
    }

    /**
     * 改变接单
     * @param isReceive
     */
    public void changeTake(Integer isReceive) {
        Api.getAssessService().updateisReceive(isReceive)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onNext(Result<Boolean> booleanResult) {
                        // Success needs both code 0 and a data value of exactly TRUE. A code 0
                        // whose data is false or null falls into the error branch with the server
                        // message. The requested isReceive is echoed back so the view knows which
                        // state was applied.
                        if (booleanResult.getCode() == 0 && Boolean.TRUE.equals(booleanResult.getData())) {
                            getV().returnChangeTake(booleanResult.getData(),isReceive);
                        }else{
                            getV().showState(new NetError(booleanResult.getMsg(),4));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showState(error);
                    }
                });

    }

    /**
     * 附近订单
     */
    public void loadNearAssess() {
        // Nearby orders use list index 0 for both data and error. onNext does not check the result
        // code, so whatever getData returns is shown, even on a non-zero code.
        Api.getAssessService().nearByDriver()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<AssessDriverVO>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // fillInStackTrace returns the same NetError with its trace reset to this
                        // callback, so the log shows where the failure was delivered, not where it
                        // was created.
                        XLog.error(e.fillInStackTrace());
                        getV().showError(e, 0);
                    }

                    @Override
                    public void onNext(Result<AssessDriverVO> assessDriverVOResult) {
                        getV().showData(assessDriverVOResult.getData(), 0);
                    }

                });
    }

    /**
     * 已结订单
     * @param pageNum
     * @param pageSize
     */
    public void loadDoneAssess(Integer pageNum, Integer pageSize) {
        // Finished orders are the only paged list. pageNum and pageSize pass to the service
        // unchanged, and the result goes to showPageData with index 2 rather than to showData.
        Api.getAssessService().doneOrder(pageNum, pageSize)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<AssessDriverVO>>() {
                    @Override
                    protected void onFail(NetError e) {
                        XLog.error(e.fillInStackTrace());
                        getV().showError(e, 2);
                    }

                    @Override
                    public void onNext(Result<AssessDriverVO> assessDriverVOResult) {
                    getV().showPageData(assessDriverVOResult.getData(),2);
                    }

                });
    }
    /**
     * 进行中
     */
    public void loadDoingAssess() {
        // In-progress orders use index 1 and, like the nearby list, skip the result code check
        // before showData.
        Api.getAssessService().doOrder()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<AssessDriverVO>>() {
                    @Override
                    protected void onFail(NetError e) {
                        XLog.error(e.fillInStackTrace());
                        getV().showError(e, 1);
                    }

                    @Override
                    public void onNext(Result<AssessDriverVO> assessDriverVOResult) {
                    getV().showData(assessDriverVOResult.getData(),1);
                    }

                });

    }

    /**
     * 执行操作
     *
     * @param position
     * @param item
     * @param action
     */
    public void  performanceAction(int position, AssessDetailDriverVO item, int action) {
        // Compares the action code against each AssessActionEnum value in turn, and the first
        // match wins; an unmatched code does nothing. Every branch that starts a request and shows
        // loading here relies on that request's callbacks to dismiss it. REACH_WORK shows no
        // loading here because arrivedWork shows its own. FINISH_WORK and EVALUATED only navigate
        // or check, so they show none.
        if (action ==  AssessActionEnum.VIE_ORDER.getAction()) {
            //抢单
            getV().showLoading();
            driverRob(item);
        }
        else if (action == AssessActionEnum.RECEIVED.getAction()){
            //接单
            getV().showLoading();
            acceptOrder(item);
        }
        else if (action == AssessActionEnum.OUTER_DISPATCHED.getAction()){
            //已派单
            getV().showLoading();
        }
        else if (action == AssessActionEnum.SETOUT.getAction()){
            //出发
            getV().showLoading();
            // The departure request refreshes the list on success, so the item's next action comes
            // from the reloaded data.
            driverStart(item);

        }
        else if (action == AssessActionEnum.REACH_WORK.getAction()){
            //到达
            arrivedWork(item);

        }
        else if(action ==  AssessActionEnum.START_WORK.getAction()){
            //开始评估
            getV().showLoading();
            startWork(item);
        }
        else if (action == AssessActionEnum.FINISH_WORK.getAction()){
            //评估完成，需要做判断
            checkUpload(item);
        }
        else if (action == AssessActionEnum.EVALUATED.getAction()){
            //已评估
            Router.newIntent(getV().getActivity())
                    .to(AssessFinishActivity.class)
                    .putString("assessId",""+item.getAssessId())
                    .putInt("orderAction", AssessFinishActivity.EVA)
                    .launch();
        }

    }

    /**
     * Asks the server whether this assessment's uploads are complete before leaving the list. The
     * assessId is turned into a string by concatenation with an empty string, the same way every
     * other request here does it.
     */
    private void checkUpload(AssessDetailDriverVO order) {
        Api.getAssessService().checkUpload(""+order.getAssessId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This failure path shows a toast only; no loading was shown for
                        // FINISH_WORK, so there is nothing to dismiss.
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<Boolean> booleanResult) {
                        if(booleanResult.getCode() == 0){
                            // true opens the finish screen directly; false sends the driver to the
                            // upload screen first.
                            if(booleanResult.getData()){
                                // Unlike the EVALUATED branch, this launch adds no orderAction
                                // extra, so AssessFinishActivity receives only the assessId here.
                                Router.newIntent(getV().getActivity())
                                        .to(AssessFinishActivity.class)
                                        .putString("assessId",""+order.getAssessId())
                                        .launch();
                            }else{
                                //上传图片页面
                                Router.newIntent(getV().getActivity())
                                        .to(AssessUploadActivity.class)
                                        .putString("assessId",""+order.getAssessId())
                                        .launch();
                            }
                        }else{
                            // A non-zero code shows a fixed message instead of the server's msg.
                            XToast.error(getV().getActivity(), "检测失败").show();
                        }

                    }
                });


    }


    /**
     * 联系车主
     *
     * @param item 订单
     */
    public void contactOwner(AssessDetailDriverVO item) {
        //拨打电话
        PhoneUtils.dial(item.getOwnerPhone());
        //上报联系记录
        Api.getAssessService().connectOwner("" + item.getAssessId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<Boolean> booleanResult) {
                        getV().dismissLoading();
                        // Success needs code 0 and TRUE data. Both branches toast the server's
                        // msg, so the wording shown depends entirely on the server.
                        if (booleanResult.getCode() == 0 && Boolean.TRUE.equals(booleanResult.getData())) {
                            XToast.success(getV().getActivity(), booleanResult.getMsg()).show();
                        } else {
                            XToast.error(getV().getActivity(), booleanResult.getMsg()).show();
                        }
                    }


                });

    }

    /**
     * Only dials the target's phone; unlike contactOwner, nothing is reported to the server.
     */
    public void contactTarget(OrderDetailDriverVO item) {
        //拨打电话
        PhoneUtils.dial(item.getTargetPhone());
    }


    public void acceptOrder(AssessDetailDriverVO aId) {
        // On success the whole Result, code included, goes to returnAcceptResult, so the view
        // decides how to treat a non-zero code.
        Api.getAssessService().driverAccept(""+aId.getAssessId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {

                    @Override
                    protected void onFail(NetError e) {
                        // 接单
                        getV().dismissLoading();
                        XLog.error(e.fillInStackTrace());
                        // Failure text comes from ErrorUtil here, while the other status requests
                        // toast e.getMessage() directly.
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
                        // Posted as sticky so that a subscriber registering after this failure
                        // still receives the latest UserChangeEvent.
                        BusProvider.getBus().postSticky(new UserChangeEvent());
                    }

                    @Override
                    public void onNext(Result<String> stringResult) {
                        // 接单
                        getV().dismissLoading();
                        getV().returnAcceptResult(stringResult);
                    }
                });
    }

    public void driverStart(AssessDetailDriverVO order) {
        Api.getAssessService().driverStart(""+order.getAssessId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // 出发
                        getV().dismissLoading();
                        XLog.error(e.fillInStackTrace());
                        // Failure shows the NetError message directly instead of the ErrorUtil
                        // text used by checkUpload and acceptOrder.
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<String> stringResult) {
                        // 出发
                        getV().dismissLoading();
                        // On code 0 the success toast shows the data string, and on any other code
                        // the error toast shows msg.
                        if (stringResult.getCode() == 0) {
                            XToast.success(getV().getActivity(), stringResult.getData()).show();
                            // 刷新数据
                            getV().refreshData();
                        } else {
                            XToast.error(getV().getActivity(), stringResult.getMsg()).show();
                        }
                    }
                });
    }


    public void driverRob(AssessDetailDriverVO aId) {
        // Grabbing an order uses the same success and refresh pattern as the other status
        // requests. On success it also posts a sticky UserChangeEvent, which also happens when
        // acceptOrder fails.
        Api.getAssessService().driverRob("" + aId.getAssessId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        XLog.error(e.fillInStackTrace());
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<String> stringResult) {
                        getV().dismissLoading();
                        if (stringResult.getCode() == 0) {
                            XToast.success(getV().getActivity(), stringResult.getData()).show();
                            getV().refreshData();
                            // The sticky event is posted after refreshData is called, so
                            // subscribers are notified once this list has asked for new data.
                            BusProvider.getBus().postSticky(new UserChangeEvent());

                        } else {
                            // The error toast reads the data field rather than msg, so the server
                            // must put its message in data for it to show.
                            XToast.error(getV().getActivity(), stringResult.getData()).show();
                        }
                    }
                });
    }

    /**
     * This method shows its own loading indicator, so it can be called directly as well as from
     * performanceAction, whose REACH_WORK branch shows none.
     */
    public void arrivedWork(AssessDetailDriverVO aId) {
        //到达
        getV().showLoading();
        Api.getAssessService().arrivedWork("" + aId.getAssessId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        XLog.error(e.fillInStackTrace());

                        // A failure leaves the list as it was; only success triggers refreshData.
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<String> stringResult) {
                        getV().dismissLoading();
                        if (stringResult.getCode() == 0) {
                            XToast.success(getV().getActivity(), stringResult.getData()).show();
                            // 刷新数据
                            getV().refreshData();
                        } else {
                            // As in driverRob, the non-success toast shows data rather than msg.
                            XToast.error(getV().getActivity(), stringResult.getData()).show();
                        }

                    }
                });
    }

    /**
     * Unlike arrivedWork, this shows no loading itself and relies on the caller, which
     * performanceAction's START_WORK branch does. Both callbacks dismiss it.
     */
    public void startWork(AssessDetailDriverVO aId) {

        Api.getAssessService().beginWork("" + aId.getAssessId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // 开始工作
                        getV().dismissLoading();
                        XLog.error(e.fillInStackTrace());
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<String> stringResult) {
                        // 开始工作
                        getV().dismissLoading();
                        // Code 0 toasts the data and reloads the list so the item moves to its
                        // next action. Any other code toasts data and leaves the list unchanged.
                        if (stringResult.getCode() == 0) {
                            XToast.success(getV().getActivity(), stringResult.getData()).show();
                            // 刷新数据
                            getV().refreshData();
                        } else {
                            XToast.error(getV().getActivity(), stringResult.getData()).show();
                        }
                    }
                });
    }

}
