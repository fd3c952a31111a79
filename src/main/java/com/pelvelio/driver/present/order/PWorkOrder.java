/*
 * Drives the order-completion screen by calling the remote service and passing results to the
 * bound fragment. It loads an auto-filled order by its number, searches trains or fetches one by
 * id, quotes a price, and saves the finished order to obtain payment data. It also opens a finish
 * dialog built from an article plus a dictionary list. Each call is bound to the fragment's
 * lifecycle. Errors reach the user as toasts, except in orderAuto, which reports through the
 * view's showError.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.DictItem;
import com.pelvelio.common.model.conf.CarTrain;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.model.order.OrderWorkDto;
import com.pelvelio.common.model.order.OrderWorkSaveDto;
import com.pelvelio.common.model.order.OrderWorkVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.fragment.WorkOrderFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.ObjectUtils;

import java.math.BigDecimal;
import java.util.List;

public class PWorkOrder extends XPresent<WorkOrderFragment> {
    public PWorkOrder() {
    }

    /**
     * Both failure paths go through showError. A nonzero code is wrapped in a NetError carrying
     * the server message and the fixed type 4, so the view handles it the same way as a network
     * failure.
     */
    public void orderAuto(String orderNo) {
        Api.getHajyService().orderAuto(orderNo).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<OrderWorkVo>>() {
            protected void onFail(NetError e) {
                XLog.error(e.fillInStackTrace());
                getV().showError(e);
            }

            public void onNext(Result<OrderWorkVo> result) {
                if (result.getCode() == 0) {
                    getV().showData(result.getData());
                } else {
                    getV().showError(new NetError(result.getMsg(), 4));
                }

            }
        });
    }

    public void searchTrain(Integer page, Integer size, String keyword) {
        // A successful page yields only its records list. No loading indicator is used, so
        // failures show a toast only.
        Api.getHajyService().searchPage(page, size, keyword).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<Page<CarTrain>>>() {
            public void onNext(Result<Page<CarTrain>> result) {
                if (result.getCode() == 0) {
                    getV().returnTrainList(result.getData().getRecords());
                } else {
                    XToast.error(getV().getContext(), result.getMsg()).show();
                }

            }

            protected void onFail(NetError e) {
                XToast.error(getV().getContext(), ErrorUtil.getErrorText(e)).show();
            }
        });
    }

    public void queryPrice(OrderWorkDto dto) {
        // Missing amounts are replaced with zero on the caller's dto before the query; null also
        // counts as empty.
        if (ObjectUtils.isEmpty(dto.getBackPassAmount())) {
            dto.setBackPassAmount(BigDecimal.ZERO);
        }

        if (ObjectUtils.isEmpty(dto.getEmptyPassAmount())) {
            dto.setEmptyPassAmount(BigDecimal.ZERO);
        }

        Api.getHajyService().queryPrice(dto).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<OrderWorkVo>>() {
            // The loading indicator is dismissed on both paths, although this method does not show
            // it itself.
            protected void onFail(NetError e) {
                XLog.error(e.fillInStackTrace());
                XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
                getV().dismissLoading();
            }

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

    /**
     * Shows the loading indicator itself before defaulting blank amounts to zero. Both the failure
     * and the result path close it again.
     */
    public void doneOrderSave(OrderWorkSaveDto dto) {
        this.getV().showLoading();
        if (ObjectUtils.isEmpty(dto.getBackPassAmount())) {
            dto.setBackPassAmount(BigDecimal.ZERO);
        }

        if (ObjectUtils.isEmpty(dto.getEmptyPassAmount())) {
            dto.setEmptyPassAmount(BigDecimal.ZERO);
        }

        Api.getHajyService().doneOrderSave(dto).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<OrderPayVo>>() {
            protected void onFail(NetError e) {
                getV().dismissLoading();
                XLog.error(e.fillInStackTrace());
                XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
            }

            public void onNext(Result<OrderPayVo> result) {
                getV().dismissLoading();
                // On code 0 the payment data goes straight to the view; unlike the signature flow
                // in PWorkNoDamage, no cached driver profile is updated here.
                if (result.getCode() == 0) {
                    getV().returnPayVo(result.getData());
                } else {
                    XToast.error(getV().getActivity(), result.getMsg()).show();
                }

            }
        });
    }

    public void getTrain(Long trainId) {
        // Fetches one train by id without a loading indicator; a nonzero code or a failure only
        // shows a toast.
        Api.getHajyService().getTrain(trainId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<CarTrain>>() {
            public void onNext(Result<CarTrain> result) {
                if (result.getCode() == 0) {
                    getV().returnTrain(result.getData());
                } else {
                    XToast.error(getV().getContext(), result.getMsg()).show();
                }

            }

            protected void onFail(NetError e) {
                XToast.error(getV().getContext(), ErrorUtil.getErrorText(e)).show();
            }
        });
    }

    public void handlePaic(Integer status) {
        // Acts only for status 1, and status must not be null because it is unboxed for the
        // comparison.
        if (status == 1) {
            // A stored id of 0, which is also the default when the key is missing, means no
            // article is set, so nothing is requested.
            Long articleId = SettingSPUtils.getInstance().getLong("paic_finish_article", 0L);
            if (!articleId.equals(0L)) {
                // The loading indicator is dismissed on every ending of the two chained requests,
                // whether failure, error code or success.
                this.getV().showLoading();
                Api.getHajyService().getArticlebyId(articleId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<CmsArticleVo>>() {
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), e.getMessage()).show();
                    }

                    public void onNext(Result<CmsArticleVo> cmsArticleVoResult) {
                        if (cmsArticleVoResult.getCode() == 0) {
                            // The dictionary list is fetched only after the article succeeds, so
                            // the dialog opens with both pieces of data.
                            Api.getHajyService().dictItemList("paic_finish_status").compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<List<DictItem>>>() {
                                public void onNext(Result<List<DictItem>> result) {
                                    getV().dismissLoading();
                                    if (result.getCode() == 0) {
                                        getV().showPaicFinishDialog((CmsArticleVo)cmsArticleVoResult.getData(), result.getData());
                                    } else {
                                        XToast.error(getV().getActivity(), result.getMsg()).show();
                                    }

                                }

                                protected void onFail(NetError e) {
                                    getV().dismissLoading();
                                    XToast.error(getV().getActivity(), e.getMessage()).show();
                                }
                            });
                        } else {
                            getV().dismissLoading();
                            XToast.error(getV().getActivity(), cmsArticleVoResult.getMsg()).show();
                        }

                    }
                });
            }
        }

    }
}
