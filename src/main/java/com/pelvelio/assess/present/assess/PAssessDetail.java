/*
 * Drives the assessment detail screen by sending one assess-service request per public method,
 * passing it through the shared API transformer and scheduler, and reporting the outcome to the
 * AssessDetailActivity returned by getV(). The read methods hand data, or an error, to the view.
 * The order-step methods (accept, start, rob, arrive, begin work) share one success pattern: toast
 * the server's text, ask the view to refresh, and post a sticky AssessChangeEvent. Every chain
 * except contactOwner's is bound to the view's lifecycle, and contactOwner also dials the owner's
 * phone. checkUpload uses a server check to pick the next screen.
 */
package com.pelvelio.assess.present.assess;

import com.pelvelio.assess.event.AssessChangeEvent;
import com.pelvelio.assess.ui.activity.AssessDetailActivity;
import com.pelvelio.assess.ui.activity.AssessFinishActivity;
import com.pelvelio.assess.ui.activity.AssessUploadActivity;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.assess.AssessDetailDriverVO;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.cust.CustCustomer;
import com.pelvelio.common.model.notify.CmsArticleVo;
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
 * Every request in this presenter treats a result code of 0 as success. Any other code counts as a
 * server-side failure, and its message is wrapped in a NetError with kind 4 so the view handles it
 * like a transport error.
 */
public class PAssessDetail extends XPresent<AssessDetailActivity> {

    /**
     * Fetches the driver-side detail. A code of 0 makes no call on the view, so the only visible
     * outcomes are transport failures through onFail and nonzero codes through showError.
     */
    public void assessDriverDetail(String id) {
        Api.getAssessService().assessDriverDetail(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<AssessDetailDriverVO>>() {
            @Override
            protected void onFail(NetError error) {
                // fillInStackTrace records the current stack on the error and returns that same
                // error, which is then logged before the view is told.
                XLog.error(error.fillInStackTrace());
                getV().showError(error);
            }

            @Override
            public void onNext(Result<AssessDetailDriverVO> result) {
                if (result.getCode() != 0) {
                    getV().showError(new NetError(result.getMsg(), 4));
                }
            }

        });
    }

    public void getAssessDetail(String id) {
        Api.getAssessService().getAssessDetail(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<AssessDetailVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<AssessDetailVO> result) {
                        // showData receives the whole Result rather than only its data.
                        if (result.getCode() == 0) {
                            getV().showData(result);
                        } else {
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }

                });

    }

    /**
     * Makes two chained requests. The customer record is fetched first, and the article request
     * starts from inside the customer's onNext, so it only runs after the customer has arrived
     * with code 0.
     */
    public void getCmsArticleByCustomerId(Long customerId) {
        Api.getAssessService().getCustomerById(customerId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<CustCustomer>>() {
                    @Override
                    public void onNext(Result<CustCustomer> result) {
                        if (result.getCode() == 0) {
                            CustCustomer customers = result.getData();
                            // A customer without an article id is reported as returnCms(false,
                            // null), the same outcome as a failed customer request.
                            if (customers.getArticleId() != null) {
                                Api.getAssessService().getArticlebyId(customers.getArticleId())
                                        .compose(XApi.getApiTransformer())
                                        .compose(XApi.getScheduler())
                                        .compose(getV().bindToLifecycle())
                                        .subscribe(new ApiSubscriber<Result<CmsArticleVo>>() {
                                            @Override
                                            public void onNext(Result<CmsArticleVo> result) {
                                                if (result.getCode() == 0) {
                                                    getV().returnCms(true, result.getData());
                                                } else {
                                                    // A nonzero article code and a failed article
                                                    // request both end in the same "failed to get
                                                    // article" toast, and neither calls returnCms.
                                                    XToast.error(getV(), "获取文章失败").show();
                                                }
                                            }

                                            @Override
                                            protected void onFail(NetError error) {
                                                XToast.error(getV(), "获取文章失败").show();
                                            }
                                        });
                            } else {
                                getV().returnCms(false,null);
                            }

                        } else {
                            // On a nonzero customer code only a toast is shown; returnCms is not
                            // called on this path, unlike the transport-failure path below.
                            XToast.error(getV(), "获取文章失败").show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().returnCms(false,null);
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Reports to the server that the owner was contacted, then dials the owner's phone. The dial
     * call at the end runs as soon as the request is subscribed, without waiting for the server's
     * answer.
     */
    public void contactOwner(AssessDetailVO assessDetailVO) {
        // String concatenation turns the id into the path string the service takes; if getAssessId
        // returns a null object, the string becomes "null".
        String assessId = assessDetailVO.getAssessId() + "";

        Api.getAssessService().connectOwner(assessId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onNext(Result<Boolean> result) {
                        // Success needs both code 0 and data exactly equal to TRUE. A false or
                        // null data value falls to the error toast, which shows the server's
                        // message.
                        if (result.getCode() == 0 && Boolean.TRUE.equals(result.getData())) {
                            XToast.success(getV(), result.getMsg()).show();
                            getV().refreshData();
                            // The change event is posted sticky, so subscribers that register
                            // after this point still receive it.
                            BusProvider.getBus().postSticky(new AssessChangeEvent());
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        try {
                            XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                            // Loading is dismissed on the failure path here as well as in
                            // onComplete.
                            getV().dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        try {
                            getV().dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        PhoneUtils.dial(assessDetailVO.getOwnerPhone());

    }

    //接单
    public void acceptOrder(AssessDetailVO assessDetailVO) {
        // Accepts the order. On code 0 the server's returned text is toasted, the view reloads,
        // and a sticky change event goes out. A nonzero code or a transport failure goes to
        // showStatus, not showError.
        Api.getAssessService().driverAccept(assessDetailVO.getAssessId() + "")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        // Failures of the order-step requests go to showStatus, so the view can
                        // show them separately from load errors.
                        getV().showStatus(error);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        if (result.getCode() == 0) {
                            // For these step requests the data field is the display text, which is
                            // why the success toast shows getData rather than getMsg.
                            XToast.info(getV(), result.getData()).show();
                            getV().refreshData();
                            BusProvider.getBus().postSticky(new AssessChangeEvent());
                        } else {
                            getV().showStatus(new NetError(result.getMsg(), 4));
                        }
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // dismissLoading is called only from onComplete, and onFail reports the
                        // error without dismissing.
                        getV().dismissLoading();
                    }
                });
    }

    //开始路途
    public void driverStart(AssessDetailVO assessDetailVO) {
        // Follows the same flow as acceptOrder, but calls the driverStart endpoint for the
        // journey-start step.
        Api.getAssessService().driverStart(assessDetailVO.getAssessId() + "")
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
                            getV().refreshData();
                            BusProvider.getBus().postSticky(new AssessChangeEvent());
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

    public void driverRob(AssessDetailVO assessDetailVO) {
        // Follows the same flow as acceptOrder, but calls the driverRob endpoint.
        Api.getAssessService().driverRob(assessDetailVO.getAssessId() + "")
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
                            getV().refreshData();
                            BusProvider.getBus().postSticky(new AssessChangeEvent());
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

    public void arrivedWork(AssessDetailVO assessDetailVO) {
        // arrivedWork is the only method in this presenter that shows the loading indicator itself
        // before sending its request.
        getV().showLoading();
        Api.getAssessService().arrivedWork(assessDetailVO.getAssessId() + "")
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
                            getV().refreshData();
                            BusProvider.getBus().postSticky(new AssessChangeEvent());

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

    public void startWork(AssessDetailVO assessDetailVO) {
        // Follows the same flow as acceptOrder; the begin-work step calls the service's beginWork
        // endpoint.
        Api.getAssessService().beginWork(assessDetailVO.getAssessId() + "")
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
                            getV().refreshData();
                            BusProvider.getBus().postSticky(new AssessChangeEvent());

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

    /**
     * Asks the server whether the upload requirement is met. If data is true it opens the finish
     * screen, and if false the upload screen, passing assessId as an extra either way. A nonzero
     * code shows "check failed", and a transport failure shows the text that ErrorUtil derives
     * from the error.
     */
    public void checkUpload(String assessId) {
        Api.getAssessService().checkUpload(assessId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        if (result.getCode() == 0) {
                            // The Boolean data is unboxed here to choose the next screen.
                            if (result.getData()) {
                                Router.newIntent(getV())
                                        .to(AssessFinishActivity.class)
                                        .putString("assessId", assessId)
                                        .launch();
                            } else {
                                Router.newIntent(getV())
                                        .to(AssessUploadActivity.class)
                                        .putString("assessId", assessId)
                                        .launch();
                            }
                        } else {
                            XToast.error(getV(), "检测失败").show();
                        }
                    }
                });
    }
}
