/*
 * Backs the receive-car fragment's work flow. orderAuto loads the order's work data, queryPrice
 * sends an edited work DTO and returns a priced result, and confirmCar submits the confirmation
 * and returns payment data. handlePaic optionally chains two requests, an article looked up by a
 * locally stored id and the paic_finish_status dictionary, and opens a dialog only when both
 * succeed. Failures in pricing, confirming and the paic chain appear as toasts on the fragment's
 * activity, not through showError.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.model.order.OrderWorkDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.model.order.WorkConfirmCarDto;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.fragment.ReceiveCarFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.ObjectUtils;

import java.math.BigDecimal;
import java.util.List;

public class PReceiveCarFragment extends XPresent<ReceiveCarFragment> {

    /**
     * Load failures and non-zero codes go through showError, unlike the other calls here, which
     * only toast.
     */
    public void orderAuto(String orderId) {
        Api.getHajyService().orderAuto(orderId)
                .compose(XApi.<Result<OrderWorkVo>>getApiTransformer())
                .compose(XApi.<Result<OrderWorkVo>>getScheduler())
                .compose(getV().<Result<OrderWorkVo>>bindToLifecycle())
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
                        } else {
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }
                });
    }

    public void queryPrice(OrderWorkDto item) {
        // Empty pass amounts are replaced with zero on the caller's own DTO before sending, so
        // both amounts are present in the request and the passed object stays modified afterwards.
        if (ObjectUtils.isEmpty(item.getBackPassAmount())) {
            item.setBackPassAmount(BigDecimal.ZERO);
        }
        if (ObjectUtils.isEmpty(item.getEmptyPassAmount())) {
            item.setEmptyPassAmount(BigDecimal.ZERO);
        }
        Api.getHajyService().queryPrice(item)
                .compose(XApi.<Result<OrderWorkVo>>getApiTransformer())
                .compose(XApi.<Result<OrderWorkVo>>getScheduler())
                .compose(getV().<Result<OrderWorkVo>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderWorkVo>>() {
                    // queryPrice never calls showLoading, yet both of its callbacks dismiss it.
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        // ErrorUtil turns the NetError into display text; toasts use getActivity()
                        // because the view is a fragment.
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                        getV().dismissLoading();
                    }

                    @Override
                    public void onNext(Result<OrderWorkVo> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            getV().showPriceData(result.getData());
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

    public void confirmCar(WorkConfirmCarDto item) {
        // Loading is shown before the amounts are defaulted and the request is built, and each
        // callback dismisses it first.
        getV().showLoading();
        if (ObjectUtils.isEmpty(item.getBackPassAmount())) {
            item.setBackPassAmount(BigDecimal.ZERO);
        }
        // Both back and empty pass amounts receive the same zero default that queryPrice applies.
        if (ObjectUtils.isEmpty(item.getEmptyPassAmount())) {
            item.setEmptyPassAmount(BigDecimal.ZERO);
        }
        Api.getHajyService().confirmCar(item)
                .compose(XApi.<Result<OrderPayVo>>getApiTransformer())
                .compose(XApi.<Result<OrderPayVo>>getScheduler())
                .compose(getV().<Result<OrderPayVo>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<OrderPayVo>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<OrderPayVo> result) {
                        getV().dismissLoading();
                        // Only a zero code reaches returnPayVo; a non-zero code just toasts the
                        // server message and leaves the fragment as it is.
                        if (result.getCode() == 0) {
                            getV().returnPayVo(result.getData());
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

    public void handlePaic(Integer type) {
        // Only type 1 does anything. The comparison unboxes the Integer, so a null type throws
        // rather than being ignored.
        if (type == 1) {
            Long paicFinish = SettingSPUtils.getInstance().getLong("paic_finish_article", 0L);
            // A stored id of 0, which is also the default when the key is missing, is treated as
            // absent, and the method returns without showing loading.
            if (!paicFinish.equals(0L)) {
                getV().showLoading();
                Api.getHajyService()
                        .getArticlebyId(paicFinish)
                        .compose(XApi.<Result<CmsArticleVo>>getApiTransformer())
                        .compose(XApi.<Result<CmsArticleVo>>getScheduler())
                        .compose(getV().<Result<CmsArticleVo>>bindToLifecycle())
                        .subscribe(new ApiSubscriber<Result<CmsArticleVo>>() {
                            @Override
                            public void onNext(final Result<CmsArticleVo> cmsArticleVoResult) {
                                if (cmsArticleVoResult.getCode() == 0) {
                                    // The dictionary request starts only after the article
                                    // succeeds. cmsArticleVoResult is final so the inner
                                    // subscriber can pass both results to the dialog together.
                                    Api.getHajyService()
                                            .dictItemList("paic_finish_status")
                                            .compose(XApi.<Result<List<DictItem>>>getApiTransformer())
                                            .compose(XApi.<Result<List<DictItem>>>getScheduler())
                                            .compose(getV().<Result<List<DictItem>>>bindToLifecycle())
                                            .subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                                                @Override
                                                public void onNext(Result<List<DictItem>> result) {
                                                    // Loading shown before the article request is
                                                    // cleared on every end of the chain: here, in both
                                                    // onFail callbacks, and in the article's non-zero
                                                    // branch.
                                                    getV().dismissLoading();
                                                    if (result.getCode() == 0) {
                                                        getV().showPaicFinishDialog(cmsArticleVoResult.getData(), result.getData());
                                                    } else {
                                                        XToast.error(getV().getActivity(), result.getMsg()).show();
                                                    }
                                                }

                                                @Override
                                                protected void onFail(NetError error) {
                                                    getV().dismissLoading();
                                                    // These failures toast the raw error message rather
                                                    // than ErrorUtil text.
                                                    XToast.error(getV().getActivity(), error.getMessage()).show();
                                                }
                                            });
                                } else {
                                    getV().dismissLoading();
                                    XToast.error(getV().getActivity(), cmsArticleVoResult.getMsg()).show();
                                }
                            }

                            @Override
                            protected void onFail(NetError error) {
                                getV().dismissLoading();
                                XToast.error(getV().getActivity(), error.getMessage()).show();
                            }
                        });
            }
        }
    }
}
