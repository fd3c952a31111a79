/*
 * Drives the driver's order screen. It sends each order request through Api.getHajyService() and
 * hands results, errors, dialogs and toasts back to the attached MainOrderFragment via getV().
 * performanceAction is the main entry: it maps an order action code onto a chain of checks
 * (certification, customer or receiver signature, distance to the work site, a pre-inspection
 * article) that ends in a state-change request, a view refresh and often a page opened by
 * showCustomerCode. Most requests are composed with the API transformer, the scheduler and the
 * view's bindToLifecycle, so their callbacks follow the fragment's lifecycle; foreignDisptach and
 * contactOwner omit that binding. The paicArriveStatus field is written by the view through its
 * setter and read back by getCurrentTruck before it calls arrivedWork.
 */
package com.pelvelio.driver.present.order;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.constant.enums.OrderActionEnum;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.UserChangeEvent;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.conf.ConfBreakdown;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.DeptZfbDTO;
import com.pelvelio.common.model.order.OrderBeginWorkDto;
import com.pelvelio.common.model.order.OrderDetailDriverVO;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderDriverVO;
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
import com.pelvelio.driver.ui.activity.CustomerQrActivity;
import com.pelvelio.driver.ui.activity.OrderFinishActivity;
import com.pelvelio.driver.ui.activity.OrderUploadActivity;
import com.pelvelio.driver.ui.activity.ReceiveCarActivity;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;
import com.pelvelio.driver.ui.fragment.MainOrderFragment;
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
 * Presenter whose view type is MainOrderFragment. Each network callback reaches the fragment, and
 * through it the hosting activity, via getV(). Callbacks usually pair a showLoading issued
 * earlier, either in the method itself or in performanceAction, with a dismissLoading on both the
 * success and the failure path.
 */
public class POrder extends XPresent<MainOrderFragment> {
    /**
     * Pre-inspection arrival status chosen on the view side and stored here between calls. It is
     * only read by getCurrentTruck on its non-start branch, where it is forwarded to arrivedWork.
     * It stays null until setPaicArriveStatus is called, and null is then passed on as is.
     */
    private String paicArriveStatus ;

    public String getPaicArriveStatus() {
        return paicArriveStatus;
    }

    /**
     * Must be called before getCurrentTruck is used for arrival, otherwise arrivedWork receives
     * whatever value was stored last, or null.
     */
    public void setPaicArriveStatus(String paicArriveStatus) {
        this.paicArriveStatus = paicArriveStatus;
    }

    /**
     * 获取是否接单
     */
    public void getIsTake(){
        // Asks the server whether the driver currently takes orders. On code 0 the Integer flag
        // goes to returnIsTake. Any other code is wrapped in a NetError of type 4 carrying the
        // server message and shown through showState, the same channel used for transport
        // failures.
        Api.getHajyService().isReceive().compose(XApi.<Result<Integer>>getApiTransformer())
                .compose(XApi.<Result<Integer>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Integer>>() {
                    @Override
                    public void onNext(Result<Integer> result) {
                       // Loading is dismissed before the code check, so the indicator closes on
                       // both the accepted and the rejected branch.
                       getV().dismissLoading();
                        if (result.getCode() == 0) {
                            getV().returnIsTake(result.getData());
                        }else{
                            getV().showState(new NetError(result.getMsg(),4));
                        }

                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().showState(error);
                    }
                });
    }

    /**
     * Switches the driver's order-taking flag to isReceive. It counts as a success only when the
     * code is 0 and the returned Boolean is true. The requested value is echoed to
     * returnChangeTake so the view can show the new state without reloading it.
     */
    public void changeTake(final Integer isReceive){

        Api.getHajyService().updateisReceive(isReceive).compose(XApi.<Result<Boolean>>getApiTransformer())
                .compose(XApi.<Result<Boolean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onNext(Result<Boolean> result) {
                        getV().dismissLoading();
                        // A code of 0 with data false falls to the else branch and is reported
                        // like a server error, using the server message.
                        if (result.getCode() == 0&&result.getData()) {
                            getV().returnChangeTake(result.getData(),isReceive);
                        }else{
                            getV().showState(new NetError(result.getMsg(),4));
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        getV().showState(error);
                    }
                });

    }


    /**
     * 获取附近订单
     */
    public void loadNearOrder(){
        // Loads orders near the driver. The result data goes to showData unchecked, and the code
        // is not inspected here. The second argument tags the list: 0 here, 1 for road orders, 2
        // for orders in progress and 3 for finished orders, and the same tag is used on the error
        // path.
        Api.getHajyService().nearByDriver()
                .compose(XApi.<Result<OrderDriverVO>>getApiTransformer())
                .compose(XApi.<Result<OrderDriverVO>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderDriverVO>>() {
                    @Override
                    public void onNext(Result<OrderDriverVO> result) {
                        // Tag 0 marks the nearby list, as opposed to the doing list, which shares
                        // showData with tag 2.
                        getV().showData(result.getData(),0);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error,0);
                    }
                });
    }


    /**
     * Loads one page of finished orders. page and pageSize are forwarded unchanged, and the result
     * goes to showPageData, the paged variant, with tag 3.
     */
    public void loadDoneOrder(Integer page,Integer pageSize){
        Api.getHajyService().doneOrder(page,pageSize)
                .compose(XApi.<Result<OrderDriverVO>>getApiTransformer())
                .compose(XApi.<Result<OrderDriverVO>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderDriverVO>>() {
                    @Override
                    public void onNext(Result<OrderDriverVO> result) {
                        getV().showPageData(result.getData(),3);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error,3);
                    }
                });
    }

    /**
     * Loads the orders the driver is working on and reports them through showData with tag 2, so
     * the view can tell them apart from the nearby list that also uses showData.
     */
    public void loadDoingOrder(){
        Api.getHajyService().doOrder()
                .compose(XApi.<Result<OrderDriverVO>>getApiTransformer())
                .compose(XApi.<Result<OrderDriverVO>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderDriverVO>>() {
                    @Override
                    public void onNext(Result<OrderDriverVO> result) {
                        getV().showData(result.getData(),2);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error,2);
                    }
                });
    }

    /**
     * 获取外部订单列表
     * @param longitude
     * @param latitude
     */
    public void loadForeignOrder(Double longitude,Double latitude){
        // The first query argument is fixed at 1, followed by the given longitude and latitude. A
        // list result goes to showForeignPageData, while a failure is reported with tag 3, the
        // same tag as the finished list.
        Api.getHajyService().getForeignOrderList(1,longitude,latitude)
                .compose(XApi.<Result<List<OrderDetailDriverVO>>>getApiTransformer())
                .compose(XApi.<Result<List<OrderDetailDriverVO>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<OrderDetailDriverVO>>>() {
                    @Override
                    public void onNext(Result<List<OrderDetailDriverVO>> result) {
                        getV().showForeignPageData(result.getData());
                    }
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error,3);
                    }
                });

    }

    /**
     * 订单动作处理
     * @param position
     * @param mo
     * @param action
     */
    public void performanceAction(int position , OrderDetailDriverVO mo, int action){
        // Reads the boolean resource is_usewo once per call. When true, starting work requires a
        // customer signature and unloading requires a receiver signature; when false, those checks
        // are skipped.
        Boolean isUseWo =  getV().getActivity().getResources().getBoolean(R.bool.is_usewo);
        // Each branch compares the integer action with one OrderActionEnum value. An action that
        // matches none of them does nothing. Only the rob, accept, dispatch and start-work
        // branches show loading here; the other branches either show it inside the method they
        // call or do not use it.
        if (action == OrderActionEnum.VIE_ORDER.getAction()){
            //抢单
            getV().showLoading();
            // Loading is already visible when driverRob runs its certification check, and that
            // check returns without dismissing it.
            driverRob(mo);

        }else if (action == OrderActionEnum.RECEIVED.getAction()){
            //接单
            getV().showLoading();
            acceptOrder(mo);

        }else if (action == OrderActionEnum.OUTER_DISPATCHED.getAction()){
            //调度
            getV().showLoading();
            // Dispatching first looks up the order's work coordinates and then offers nearby
            // trucks, see getDisptachTruck.
            getDisptachTruck(mo);

        }else if (action == OrderActionEnum.SETOUT.getAction()){
            //出发
            driverStart(mo);
        }else if (action == OrderActionEnum.REACH_WORK.getAction() ){
            //到达作业点
            checkWorkPaic(mo);
        }else if(action == OrderActionEnum.START_WORK.getAction()){
            //开始作业
            getV().showLoading();
            // With is_usewo the start is deferred until a customer signature exists. Otherwise
            // startWork(order) posts beginWork directly, without the breakdown dialog.
            if (isUseWo){
                checkCustSign(mo);
            }else{
                startWork(mo);
            }
        }else if(action == OrderActionEnum.REACH_TARGET.getAction() ){
            //到达目的地并卸车
            if (isUseWo){
                // With is_usewo a receiver signature is checked before the arrival check.
                // Otherwise the server-side target check runs at once.
                checkReceiverSign(mo);
            }else{
                checkTargetDistance(mo);
            }
        }else if (action == OrderActionEnum.CASE_BACK.getAction()){
            //回单确认
            showBackRemark(mo);
        }else if (action == OrderActionEnum.FINISH_WORK.getAction()){
            //完工
            if (mo.getOrderStatus().equals(OrderStatusEnum.CASE_BACK.getValue())){
                // An order already in CASE_BACK status is finished by confirming the receipt. Any
                // other status first asks the server which uploads and signatures are still
                // missing, and checkUpload routes to the matching page.
                backDone(mo.getOrderId());
            }else{
                checkUpload(mo);
            }
        }else if (action == OrderActionEnum.EVALUATED.getAction()){
            //评价
            Router.newIntent(getV().getActivity())
                    .to(OrderFinishActivity.class)
                    .putString("orderId",""+mo.getOrderId())
                    .putInt("orderAction",OrderFinishActivity.EVA)
                    .launch();
        }
    }

    /***
     * 卸车前校验收货人签名
     */
    private void checkReceiverSign(final OrderDetailDriverVO model){
        // Fetches the work info for the order and inspects only the receiver signature picture. If
        // the picture is non-blank the flow continues to checkTargetDistance. If it is blank the
        // view's confirmReceive is asked to collect it. A non-zero code shows getErrorMsg, not
        // getMsg, in an error toast.
        getV().showLoading();
        Api.getHajyService().workdriverinfo(model.getOrderId()).compose(XApi.<Result<WorkDriverInfo>>getApiTransformer())
                .compose(XApi.<Result<WorkDriverInfo>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<WorkDriverInfo>>() {
                    @Override
                    public void onNext(Result<WorkDriverInfo> workDriverInfoResult) {
                        getV().dismissLoading();
                        if (workDriverInfoResult.getCode() == 0) {
                            // isEmptyTrim treats a whitespace-only picture value as missing, so it
                            // leads to confirmReceive.
                            if(!StringUtils.isEmptyTrim(workDriverInfoResult.getData().getReceiverSignPic())){
                                checkTargetDistance(model);
                            }else{
                                getV().confirmReceive(model);
                            }
                        }else{
                            XToast.error(getV().getActivity(), workDriverInfoResult.getErrorMsg()).show();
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

    /**
     * Same work-info lookup as checkReceiverSign, but it checks the customer signature picture. If
     * a signature exists, the breakdown type and breakdown lists are loaded for the start-work
     * dialog. If none exists, OrderFinishActivity opens in CUST_CONFIRM mode so the customer can
     * sign first.
     */
    private void checkCustSign(final OrderDetailDriverVO model){
        getV().showLoading();
        Api.getHajyService().workdriverinfo(model.getOrderId()).compose(XApi.<Result<WorkDriverInfo>>getApiTransformer())
                .compose(XApi.<Result<WorkDriverInfo>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<WorkDriverInfo>>() {
                    @Override
                    public void onNext(Result<WorkDriverInfo> workDriverInfoResult) {
                        getV().dismissLoading();
                        if (workDriverInfoResult.getCode() == 0) {
                            if(!StringUtils.isEmptyTrim(workDriverInfoResult.getData().getCustSignPic())){
                            // Loading stays managed by getBreakdownList, which dismisses it after
                            // its first response.
                            getBreakdownList(model);
                            }else{
                                Router.newIntent(getV().getActivity())
                                        .to(OrderFinishActivity.class)
                                        .putString("orderId",""+model.getOrderId())
                                        .putInt("orderAction",OrderFinishActivity.CUST_CONFIRM)
                                        .launch();
                            }
                        }else{
                            XToast.error(getV().getActivity(), workDriverInfoResult.getErrorMsg()).show();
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

    /**
     * Fetches the receipt-back remark for the order and shows it as an info toast, or shows the
     * server message as an error toast on a non-zero code. The order id is sent as a string.
     */
    private void showBackRemark(OrderDetailDriverVO mo){
        getV().showLoading();
        Api.getHajyService().getBackRemark(""+mo.getOrderId()).compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    // dismissLoading is called from onComplete as well as from onNext and onFail,
                    // so the indicator closes whichever way the stream ends; repeated dismiss
                    // calls are expected here.
                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                        super.onComplete();
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.info(getV().getActivity(), result.getData()).show();
                        }else{
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                 });
    }


    /**
     * Confirms that a returned receipt is done for an order already in CASE_BACK status. On code 0
     * it shows the returned text as a success toast and reloads the lists through refreshData.
     */
    private void backDone(Long orderId){
        getV().showLoading();
        Api.getHajyService().backDone(""+orderId).compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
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
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getData()).show();
                            getV().refreshData();
                        }else{
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
        }
    });

    }


    /**
     * Asks the server which completion steps are still missing and routes through
     * showCustomerCode. The result map must hold Boolean values under "isUpload" and "isCustSign";
     * they are cast and unboxed. When both are true the finish page is chosen (b2). Otherwise the
     * missing steps are passed as b and b1. For example isUpload false and isCustSign false gives
     * b=true and b1=true, and because showCustomerCode tests b before b1, the upload page opens
     * first.
     */
    private void checkUpload(final OrderDetailDriverVO order){

        Api.getHajyService().checkUpload(""+order.getOrderId()).compose(XApi.<Result<Map>>getApiTransformer())
                .compose(XApi.<Result<Map>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Map>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // No loading was shown for this request, so failure only shows a toast.
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                    @Override
                    public void onNext(Result<Map> result) {
                        if (result.getCode() == 0) {
                            boolean isUpload = ( Boolean)result.getData().get("isUpload");
                            boolean isCustSign = ( Boolean)result.getData().get("isCustSign");
                            if (isUpload && isCustSign){
                                // Both steps done: only the b2 flag is set, which opens the finish
                                // flow unless the order has a QR code URL.
                                showCustomerCode(order,false,false,true);
                            }else{
                                // Example: isUpload true and isCustSign false become b=false and
                                // b1=true, which opens OrderFinishActivity in CUST_CONFIRM mode.
                                showCustomerCode(order,!isUpload,!isCustSign,false);
                            }
                        }else{
                            XToast.error(getV().getActivity(), "检测失败").show();
                        }
                    }
                });
    }

    /**
     * Two chained requests. First the foreign order detail supplies the work longitude and
     * latitude. Then trucks near that point are requested, with the first argument fixed at 1. The
     * truck list and the order id go to showTruckChoiceDialog. The outer success handler does not
     * check the result code and leaves loading visible for the inner request to dismiss.
     */
    public void getDisptachTruck(final OrderDetailDriverVO order){


        Api.getHajyService().getForeignOrderDetail(order.getOrderId())
                .compose(XApi.<Result<OrderDetailVO>>getApiTransformer())
                .compose(XApi.<Result<OrderDetailVO>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderDetailVO>>() {
                    @Override
                    public void onNext(Result<OrderDetailVO> result) {
                        OrderDetailVO data = result.getData();

                        // The nested request only starts after the detail arrives because its
                        // coordinates come from that detail.
                        Api.getHajyService().getNearTruck(1,data.getWorkLng(),data.getWorkLat())
                                .compose(XApi.<Result<List<SiteTruckVO>>>getApiTransformer())
                                .compose(XApi.<Result<List<SiteTruckVO>>>getScheduler())
                                .compose(getV().bindToLifecycle())
                                .subscribe(new ApiSubscriber<Result<List<SiteTruckVO>>>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                                        getV().dismissLoading();
                                    }
                                    @Override
                                    public void onNext(Result<List<SiteTruckVO>> result) {
                                        getV().dismissLoading();
                                        if (result.getCode() == 0) {
                                            getV().showTruckChoiceDialog(result.getData(),order.getOrderId());
                                        }else{
                                            XToast.error(getV().getActivity(), result.getMsg()).show();
                                        }
                                    }
                                 });
                    }
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                        getV().dismissLoading();
                    }
                });
    }


    /**
     * Submits a manual dispatch built from the truck chosen in the dialog. This request is not
     * composed with bindToLifecycle. On a non-zero code the error toast shows the result data
     * rather than the message.
     */
    public void foreignDisptach(final OrderReDispathDto dto){
        Api.getHajyService().orderSendByMan(dto).compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .subscribe(new ApiSubscriber<Result<String>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }
                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getData()).show();
                            getV().refreshData();
                        }else{
                            XToast.error(getV().getActivity(), result.getData()).show();
                        }
                    }
                });

    }

    /**
     * 联系车主
     * @param vo
     */
    public void contactOwner(final OrderDetailDriverVO vo){
        // The dial intent is fired before and regardless of the server call, which records that
        // the owner was contacted. The call is not bound to the view lifecycle. It counts as
        // success only when the code is 0 and the data is exactly Boolean.TRUE, in which case the
        // server message is shown.
        PhoneUtils.dial(vo.getOwnerPhone());
        Api.getHajyService().connectOwner(""+vo.getOrderId())
                  .compose(XApi.<Result<Boolean>>getApiTransformer())
                  .compose(XApi.<Result<Boolean>>getScheduler())
                  .subscribe(new ApiSubscriber<Result<Boolean>>() {
                      @Override
                      protected void onFail(NetError error) {
                          getV().dismissLoading();
                          XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                      }
                      @Override
                      public void onNext(Result<Boolean> result) {
                          getV().dismissLoading();
                          if (result.getCode() == 0  && Boolean.TRUE.equals(result.getData())) {
                              XToast.success(getV().getActivity(), result.getMsg()).show();;
                          }else{
                              XToast.error(getV().getActivity(), result.getMsg()).show();;
                          }
                      }
                  });
    }

    /**
     * Only dials the target phone; unlike contactOwner, nothing is reported to the server.
     */
    public void contactTarget(final OrderDetailDriverVO vo){
        PhoneUtils.dial(vo.getTargetPhone());
    }


    /**
     * Accepts an assigned order. The certification gate applies only when the stored
     * "is_allow_accept" setting is false, which defaults to true when unset. In that case a driver
     * whose certification flag is null or 0 gets a warning and no request is sent. Any exception
     * while reading the stored driver info is printed and the accept request still goes out.
     */
    public void acceptOrder(final OrderDetailDriverVO order){

        //未认证不可接单
        try {
            Integer isCertification = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getIsCertification();
            if (!SettingSPUtils.getInstance().getBoolean("is_allow_accept",true)
                    && (isCertification == null || isCertification == 0)){
                XToast.warning(getV().getActivity(), "认证后才能接单").show();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        Api.getHajyService().driverAccept(""+order.getOrderId())
                .compose(XApi.<Result<String> >getApiTransformer())
                .compose(XApi.<Result<String> >getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String> >() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                        // A sticky UserChangeEvent is posted on the bus when acceptance fails, so
                        // subscribers registering later still receive it.
                        BusProvider.getBus().postSticky(new UserChangeEvent());

                    }
                    @Override
                    public void onNext(Result<String>  result) {
                        getV().dismissLoading();
                        // The whole result, whatever its code, is handed to returnAcceptResult,
                        // which decides how to present it.
                        getV().returnAcceptResult(result);
                        // The settlement check runs after every accept response, even a rejected
                        // one.
                        getZfb(""+order.getOrderId());

                    }
                });
    }

    /**
     * Start variant that records an odometer reading. The order id and startOdometer are packed
     * into an OrderStartDTO for driverStartWithDistance. getCurrentTruck calls this with the
     * truck's drive distance rounded to a whole number, which may be null.
     */
    public void driverStart(final OrderDetailDriverVO vo, BigDecimal startOdometer) {
        getV().showLoading();
        OrderStartDTO dto = new OrderStartDTO();
        dto.setOrderId(vo.getOrderId());
        dto.setStartOdometer(startOdometer);
        Api.getHajyService().driverStartWithDistance(dto).compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getData()).show();
                            getV().refreshData();
                        }else{
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * Plain start variant used by performanceAction for SETOUT. It sends only the order id as a
     * string, and on code 0 shows the returned text and reloads the lists.
     */
    public void driverStart(final OrderDetailDriverVO vo) {
        getV().showLoading();
        Api.getHajyService().driverStart(""+vo.getOrderId()).compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getData()).show();
                            getV().refreshData();
                        }else{
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }


    /**
     * Grabs an open order. It uses the same certification gate as acceptOrder, with
     * "is_allow_accept" defaulting to true, but there is no try block here, so an exception while
     * reading the stored driver info propagates to the caller. On code 0 it refreshes the lists,
     * posts a sticky UserChangeEvent and runs the settlement check.
     */
    public void driverRob(final OrderDetailDriverVO order){

        //未认证不可抢单
        Integer isCertification = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getIsCertification();
        if (!SettingSPUtils.getInstance().getBoolean("is_allow_accept",true)
                && (isCertification == null || isCertification == 0)){
            XToast.warning(getV().getActivity(), "认证后才能抢单").show();
            return;
        }

        Api.getHajyService().driverRob(""+order.getOrderId())
                  .compose(XApi.<Result<String>>getApiTransformer())
                  .compose(XApi.<Result<String>>getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiSubscriber<Result<String>>() {
                      @Override
                      protected void onFail(NetError error) {
                          getV().dismissLoading();
                          XLog.error(error.fillInStackTrace());
                          XToast.error(getV().getActivity(), error.getMessage()).show();
                      }
                      @Override
                      public void onNext(Result<String> result) {
                          getV().dismissLoading();
                          if (result.getCode() == 0) {
                              XToast.success(getV().getActivity(), result.getData()).show();
                              getV().refreshData();
                              BusProvider.getBus().postSticky(new UserChangeEvent());
                              getZfb(""+order.getOrderId());
                          }else{
                              // On a non-zero code the error toast shows the result data, not the
                              // message.
                              XToast.error(getV().getActivity(), result.getData()).show();
                          }
                      }
                  });

    }

    /**
     * Loads the settlement info for a freshly taken order. The Zfb dialog is shown only when the
     * data is present, settlementType is exactly 1, and either the Zfb account or the Zfb real
     * name is empty. For example type 1 with account "a" and an empty real name shows the dialog,
     * while type 2 never does. The values the driver enters are later stored by saveZfb.
     */
    private void getZfb(String orderId){

        Api.getHajyService().getSettlementVo(orderId).compose(XApi.<Result<OrderSettlementVO>>getApiTransformer())
                .compose(XApi.<Result<OrderSettlementVO>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderSettlementVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                    @Override
                    public void onNext(Result<OrderSettlementVO> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            OrderSettlementVO data = result.getData();
                            // settlementType is null-checked before the == comparison because
                            // comparing a null Integer with 1 would throw on unboxing.
                            if (data!=null && data.getSettlementType()!=null
                                    && data.getSettlementType() == 1 && (TextUtils.isEmpty(data.getZfbAccount())
                                    || TextUtils.isEmpty(data.getZfbRealName()))
                                ){

                                getV().showZfbDialog(data);

                            }
                        }else{
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });

    }

    /**
     * 判断是否是预检收
     * @param order
     */
    public void checkWorkPaic(final OrderDetailDriverVO order){

        // Orders with isPaic equal to 1 may need a pre-inspection step before arrival; every other
        // order goes straight to the distance check with an empty status. getIsPaic() is unboxed
        // by the comparison, so it must not be null here.
        if(order.getIsPaic() == 1){

            // The article id comes from HajyConf. An id equal to 0L skips the article and
            // dictionary requests and goes straight to the distance check with an empty status.
            Long articleId = HajyConf.getPaicArriveArticle();
            if (!articleId.equals(0L)) {
                getV().showLoading();

                // Loads the configured article, then the "paic_arrive_status" dictionary. Only
                // when both return code 0 is showPaicArriveDialog given the article, the order and
                // the status items. Loading stays visible between the two requests and is
                // dismissed at whichever step ends the chain.
                Api.getHajyService().getArticlebyId(articleId).compose(XApi.<Result<CmsArticleVo>>getApiTransformer())
                        .compose(XApi.<Result<CmsArticleVo>>getScheduler())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<Result<CmsArticleVo> >() {
                            @Override
                            public void onNext(Result<CmsArticleVo> cmsArticleVoResult) {
                                if (cmsArticleVoResult.getCode() == 0){
                                    // The dictionary request is nested so that the article result
                                    // is still in scope when the dialog is built.
                                    Api.getHajyService().dictItemList("paic_arrive_status")
                                            .compose(XApi.<Result<List<DictItem>>>getApiTransformer())
                                            .compose(XApi.<Result<List<DictItem>>>getScheduler())
                                            .compose(getV().bindToLifecycle())
                                            .subscribe(new ApiSubscriber<Result<List<DictItem>> >() {
                                                @Override
                                                public void onNext(Result<List<DictItem> >  result) {
                                                    getV().dismissLoading();
                                                    if (result.getCode() == 0){
                                                        getV().showPaicArriveDialog(cmsArticleVoResult.getData(),order,result.getData());
                                                    }else{
                                                        XToast.error(getV().getActivity(),result.getMsg()).show();
                                                    }

                                                }
                                                @Override
                                                protected void onFail(NetError error) {
                                                    getV().dismissLoading();
                                                    XToast.error(getV().getActivity(), error.getMessage()).show();
                                                }
                                            });

                                }else{
                                    getV().dismissLoading();
                                    XToast.error(getV().getActivity(),cmsArticleVoResult.getMsg()).show();
                                }
                            }
                            @Override
                            protected void onFail(NetError error) {
                                getV().dismissLoading();
                                XToast.error(getV().getActivity(), error.getMessage()).show();
                            }
                        });


            }else{
                checkWorkDistance(order,"");
            }

        }else{
            checkWorkDistance(order,"");
        }

    }

    /**
     * Allows arrival at the work site only within a configured straight-line distance. If the
     * order has no work latitude or longitude, confirmArrived asks the driver to confirm manually,
     * with type 1. Otherwise the driving truck's current position is fetched and compared with the
     * work point. For example, with an allowed 500 metres, 320.5 m calls arrivedWork and 812.3 m
     * shows a warning quoting both numbers.
     */
    public void checkWorkDistance(final OrderDetailDriverVO order,final String paicArriveStatus) {
        //允许抵达现场的最大距离
        final Integer allDistance = HajyConf.getAllowReachDistance();
        if (ObjectUtils.isEmpty(order.getWorkLat()) || ObjectUtils.isEmpty(order.getWorkLng())) {
            getV().confirmArrived("订单现场经纬度为空,是否确认抵达现场?", order, 1,paicArriveStatus);
            return;
        }
        getV().showLoading();
        Api.getHajyService().getDrivingTruck().compose(XApi.<Result<TruckDetail>>getApiTransformer())
                .compose(XApi.<Result<TruckDetail>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TruckDetail>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<TruckDetail> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            TruckDetail data = result.getData();
                            // LatLng takes latitude first, then longitude. Both points are built
                            // from BigDecimal values, so a truck without a current position cannot
                            // be measured.
                            LatLng latLng = new LatLng(data.getCurrentLat().doubleValue(), data.getCurrentLng().doubleValue());
                            LatLng latLng1 = new LatLng(order.getWorkLat().doubleValue(), order.getWorkLng().doubleValue());
                            // calculateLineDistance returns metres as a float. That value is
                            // compared directly with the configured integer limit and printed
                            // unrounded in the warning.
                            float v = AMapUtils.calculateLineDistance(latLng, latLng1);
                            if (v <= allDistance) {
                                    arrivedWork(order,paicArriveStatus);
                            } else {
                                XToast.warning(getV().getActivity(), "与现场距离" + v + "米超过" + String.valueOf(allDistance) + "米,不允许抵达现场").show();
                            }
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }

                    }

        });
    }

    /**
     * 到达作业点
     * @param order
     * @param paicArriveStatus 预检收状态
     */
    public void arrivedWork(final OrderDetailDriverVO order,String paicArriveStatus){
        // Records arrival at the work site, passing the pre-inspection status, which may be empty.
        // On code 0 it refreshes and calls showCustomerCode with b=false. That opens only the QR
        // page for orders that carry a code URL; for any other order no page opens, because all
        // three flags are false.
        getV().showLoading();
        Api.getHajyService().arrivedWork(""+order.getOrderId(),paicArriveStatus)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getData()).show();
                            getV().refreshData();
                            showCustomerCode(order,false);
                        }else{
                            // On a non-zero code the error toast shows the result data rather than
                            // the message.
                            XToast.error(getV().getActivity(), result.getData()).show();
                        }
                    }
                });
    }

    /**
     * 开始作业
     * @param order
     */
    public void startWork(final OrderDetailDriverVO order){
        // Starts work without the breakdown dialog and relies on loading shown by
        // performanceAction. On code 0 it refreshes the lists, marks the local order as START_WORK
        // and routes with b=true, so the receipt upload page opens unless the order has a QR code
        // URL. For service types 2 and 6 it also schedules a reminder toward the target address
        // and coordinates.
        Api.getHajyService().beginWork(""+order.getOrderId())
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getData()).show();
                            getV().refreshData();
                            // The status is updated before showCustomerCode because that method
                            // puts order.getOrderStatus() into the launched page's extras.
                            order.setOrderStatus(OrderStatusEnum.START_WORK.getValue());
                            showCustomerCode(order,true);

                            // getServiceType() is unboxed by these comparisons and must not be
                            // null.
                            if (order.getServiceType() == 2 || order.getServiceType() == 6){
                                Utils.startAlarmToTargetTip(getV().getActivity().getApplication(),order.getOrderId(),
                                        order.getOrderNo(),order.getTargetAddress(),order.getTargetLat(),order.getTargetLng());
                            }

                        }else{
                            XToast.error(getV().getActivity(), result.getData()).show();
                        }

                    }
                });
    }

    /**
     *  查询故障类型与故障清单后显示开始作业弹窗
     * @param order
     */
    public void getBreakdownList(final OrderDetailDriverVO order){
        // Loads the "breakdown_type" dictionary and then the breakdown list, and passes both with
        // the order to showStarWorkDialog. Loading is dismissed after the first response, so the
        // second request runs without an indicator. A failure of the second request is logged and
        // shown as a toast.
        Api.getHajyService().dictItemList("breakdown_type").compose(XApi.<Result<List<DictItem>>>getApiTransformer())
                .compose(XApi.<Result<List<DictItem>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                    @Override
                    public void onNext(Result<List<DictItem>> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            // Kept as a raw, final List so the nested callback can read it when it
                            // builds the dialog.
                            final List dictItemList = result.getData();
                            Api.getHajyService().getBreakdownList()
                                    .compose(XApi.<Result<List<ConfBreakdown>>>getApiTransformer())
                                    .compose(XApi.<Result<List<ConfBreakdown>>>getScheduler())
                                    .compose(getV().bindToLifecycle())
                                    .subscribe(new ApiSubscriber<Result<List<ConfBreakdown>>>() {
                                        @Override
                                        public void onNext(Result<List<ConfBreakdown>> listResult) {
                                            if (listResult.getCode() == 0) {
                                                List<ConfBreakdown> data = listResult.getData();
                                                getV().showStarWorkDialog(data,dictItemList,order);
                                            }else{
                                                XToast.error(getV().getActivity(), listResult.getMsg()).show();
                                            }
                                        }
                                        @Override
                                        protected void onFail(NetError error) {
                                            XLog.error(error.fillInStackTrace());
                                            XToast.error(getV().getActivity(), error.getMessage()).show();
                                        }
                                    });
                    }else{
                            XToast.error(getV().getActivity(), result.getMsg()).show();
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
     * Start-work variant that posts an OrderBeginWorkDto to beginWorkV1. Its success and failure
     * handling are the same as startWork(order): set START_WORK locally, open the upload flow, and
     * schedule the target reminder for service types 2 and 6.
     */
    public void startWork(OrderBeginWorkDto dto,final OrderDetailDriverVO order){
        Api.getHajyService().beginWorkV1(dto).compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getData()).show();
                            getV().refreshData();
                            order.setOrderStatus(OrderStatusEnum.START_WORK.getValue());
                            showCustomerCode(order,true);

                            if (order.getServiceType() == 2 || order.getServiceType() == 6){
                                Utils.startAlarmToTargetTip(getV().getActivity().getApplication(),order.getOrderId(),
                                        order.getOrderNo(),order.getTargetAddress(),order.getTargetLat(),order.getTargetLng());
                            }

                        }else{
                            XToast.error(getV().getActivity(), result.getData()).show();
                        }

                    }
                });
    }

    /**
     * 判断是否到达目的地
     * @param order
     */
    public void checkTargetDistance(final OrderDetailDriverVO order){
        // Asks the server whether the order may be marked as arrived at its target. The message
        // and the Boolean verdict go to confirmArrivedTarget, and the view decides the next step.
        getV().showLoading();
        Api.getHajyService().checkTarget(""+order.getOrderId())
                .compose(XApi.<Result<Boolean>>getApiTransformer())
                .compose(XApi.<Result<Boolean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        getV().dismissLoading();
                        // 未返回结果时默认为 true
                        if (result.getData() == null ){
                            result.setData(true);
                        }
                        if (result.getCode() == 0) {
                            String msg = result.getMsg();
                            getV().confirmArrivedTarget(msg,order,result.getData());
                        }else{
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * 抵达目的地
     * @param order
     */
    public void arriveTarget(final OrderDetailDriverVO order,Boolean isVarient){
        // Marks arrival at the target. Without is_usewo it calls arrivedTarget with the order id
        // only; with is_usewo it calls arrivedTargetV1, which also sends isVarient. On code 0 the
        // returned text selects the outcome, and text matching none of the three checks shows
        // nothing.
        getV().showLoading();
        //根据是否使用wo选择接口
        Boolean isUseWo =  getV().getActivity().getResources().getBoolean(R.bool.is_usewo);
        (!isUseWo?
                Api.getHajyService().arrivedTarget(""+order.getOrderId()):
                Api.getHajyService().arrivedTargetV1(""+order.getOrderId(),isVarient))
                  .compose(XApi.<Result<String>>getApiTransformer())
                  .compose(XApi.<Result<String>>getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiSubscriber<Result<String>>() {
                      @Override
                      protected void onFail(NetError error) {
                          getV().dismissLoading();
                          XLog.error(error.fillInStackTrace());
                          XToast.error(getV().getActivity(), error.getMessage()).show();
                      }
                      @Override
                      public void onNext(Result<String> result) {
                          getV().dismissLoading();
                          if (result.getCode() == 0) {
                              // Blank text, or text containing "成功", counts as success: refresh,
                              // set REACH_TARGET locally, then route with b=true toward the upload
                              // or QR page.
                              if (StringUtils.isEmptyTrim(result.getData()) || result.getData().contains("成功")){
                                  XToast.success(getV().getActivity(), result.getData()).show();
                                  getV().refreshData();
                                  order.setOrderStatus(OrderStatusEnum.REACH_TARGET.getValue());
                                showCustomerCode(order,true);
                              }else if (result.getData().contains("尚未提交车况检查信息")){
                                  XToast.warning(getV().getActivity(), result.getData()).show();
                                  Router.newIntent(getV().getActivity()).to(WorkOrderActivity.class).putString("orderId",""+order.getOrderId()).launch();
                              }else if (result.getData().contains("该状态下无法操作出发动作")){
                                  XToast.warning(getV().getActivity(), result.getData()).show();
                              }

                          }else{
                              XToast.error(getV().getActivity(), result.getData()).show();
                          }

                      }
                  });
    }


    /**
     * 判断订单是否已上传定位回传信息
     * @param order
     * @param b  true 显示回单上传页
     */
    public void showCustomerCode(final OrderDetailDriverVO order, Boolean b){
        // Convenience form: b selects the upload page, while the customer-confirm and finish flags
        // stay false.
        showCustomerCode(order,b,false,false);
    }

    /**
     *
     * @param order
     * @param b   true 显示回单上传页
     * @param b1  true 显示客户签名确认页
     * @param b2  true 显示完工页
     */
    public void showCustomerCode(final OrderDetailDriverVO order, Boolean b, boolean b1,Boolean b2){
        //判断是否显示定位回传二维码
        if (order !=null && order.getIsCodeUrl()!=null
                && order.getIsCodeUrl() == 1
                && !StringUtils.isEmpty(order.getCodeUrl())
                ){
            // getOrderStatus() and getServiceType() are put as int extras, so both must be
            // non-null on this path.
            Router.newIntent(getV().getActivity())
                    .putString("codeUrl",order.getCodeUrl())
                    .putString("orderId",""+order.getOrderId())
                    .putBoolean("isUpload",b)
                    .putBoolean("isDone",b2)
                    .putInt("orderStatus",order.getOrderStatus())
                    .putInt("serviceType",order.getServiceType())
                    .to(CustomerQrActivity.class)
                    .launch();
            return;
        }

        //完工
        if (b2){

            // Without is_usewo the finish flow is OrderFinishActivity in WORK mode. With is_usewo,
            // service types 2 and 6 open ReceiveCarActivity and every other type opens
            // WorkOrderActivity.
            if (!getV().getActivity().getResources().getBoolean(R.bool.is_usewo)){
                Router.newIntent(getV().getActivity())
                        .to(OrderFinishActivity.class)
                        .putString("orderId",""+order.getOrderId())
                        .putInt("orderAction",OrderFinishActivity.WORK)
                        .launch();

            }else {
                if (order.getServiceType() == 2 || order.getServiceType() == 6){
                    Router.newIntent(getV().getActivity())
                            .to(ReceiveCarActivity.class)
                            .putString("orderId",""+order.getOrderId())
                            .launch();
                }else{

                    Router.newIntent(getV().getActivity())
                            .to(WorkOrderActivity.class)
                            .putString("orderId",""+order.getOrderId())
                            .launch();

                }
            }
            return;
        }

        //上传回单
        if (b){
            Router.newIntent(getV().getActivity())
                    .to(OrderUploadActivity.class)
                    .putString("orderId",""+order.getOrderId())
                    .putInt("orderStatus",order.getOrderStatus())
                    .launch();
            return;
        }

        //客户签名确认
        if (b1){
            Router.newIntent(getV().getActivity())
                    .to(OrderFinishActivity.class)
                    .putString("orderId",""+order.getOrderId())
                    .putInt("orderAction",OrderFinishActivity.CUST_CONFIRM)
                    .launch();

        }

    }

    /**
     * 加载道路订单列表
     * @param pageNumber
     * @param pageSize
     */
    public void loadRoadOrder(Integer pageNumber, Integer pageSize){
        // Loads one page of road orders and passes the data, unchecked, to showRoadData with tag
        // 1; errors are reported with the same tag.
        Api.getHajyService().roadOrder(pageNumber,pageSize).compose(XApi.<Result<OrderDriverVO>>getApiTransformer())
                .compose(XApi.<Result<OrderDriverVO>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderDriverVO>>() {
                    @Override
                    public void onNext(Result<OrderDriverVO> result) {
                        getV().showRoadData(result.getData(),1);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error,1);
                    }
                });
    }



    /**
     *  保存支付宝账号
     * @param dto
     */
    public void saveZfb(DeptZfbDTO dto){
        getV().showLoading();
        // Stores the Zfb details collected by the dialog that getZfb opens. The server message is
        // shown as a success toast on code 0, or as an error toast otherwise.
        Api.getHajyService().saveZfb(dto).compose(XApi.<Result<Boolean>>getApiTransformer())
                .compose(XApi.<Result<Boolean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                    @Override
                    public void onNext(Result<Boolean> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            XToast.success(getV().getActivity(), result.getMsg()).show();
                        }else{
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * 获取当前行驶中的车辆
     */
    public void getCurrentTruck(final Integer action,final OrderDetailDriverVO order){
        // Reads the truck currently in use and continues one of two flows. When action is 1, the
        // order is started with the truck's drive distance as the odometer reading. For any other
        // action, arrival is recorded with the stored paicArriveStatus.
        getV().showLoading();
        Api.getHajyService().getDrivingTruck().compose(XApi.<Result<TruckDetail>>getApiTransformer())
                .compose(XApi.<Result<TruckDetail>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TruckDetail>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                    @Override
                    public void onNext(Result<TruckDetail> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            TruckDetail data = result.getData();
                            BigDecimal driveDistance = data.getDriveDistance();

                            if (driveDistance != null ){
                                // Rounds to a whole number with HALF_UP: 123.5 becomes 124 and
                                // 123.4 becomes 123. A null distance is passed on unchanged.
                                driveDistance = driveDistance.setScale(0, RoundingMode.HALF_UP);
                            }
                            // Comparing the Integer with 1 unboxes it, so a null action would
                            // throw here.
                            if (action ==1 ){
                                driverStart(order,driveDistance);
                            }else{
                                arrivedWork(order, getPaicArriveStatus());
                            }

                        }else{
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

}
