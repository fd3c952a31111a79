/*
 * Presenter for WorkOrderFragment that sends the finished work order and loads the list of service
 * items, handing each success back to the fragment. Both requests use the same chain: the API
 * transformer, then the scheduler, then the view's lifecycle binding. Both treat a result code of
 * 0 as success and show the result's message for any other code. Only the save request shows a
 * loading indicator, so the failure path and the response path must each dismiss it.
 */
package com.pelvelio.assess.present.assess;

import com.pelvelio.assess.ui.fragment.WorkOrderFragment;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.assess.AssessPayVo;
import com.pelvelio.common.model.assess.AssessServiceDicVo;
import com.pelvelio.common.model.assess.AssessWorkSaveDto;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.List;

public class PAssessWorkOrder extends XPresent<WorkOrderFragment> {

    /**
     * Loading is shown first, and both onFail and onNext dismiss it. Any new exit path added here
     * must dismiss it too, or the indicator stays on screen.
     */
    public void doneOrderSave(AssessWorkSaveDto dto) {
        getV().showLoading();
        Api.getAssessService().doneAssess(dto).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<AssessPayVo>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        // The failure is logged with its stack trace before the user sees the
                        // error text.
                        XLog.error(e.fillInStackTrace());
                        XToast.error(getV().getActivity(), ErrorUtil.getErrorText(e)).show();
                    }

                    @Override
                    public void onNext(Result<AssessPayVo> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            // A code of 0 hands the pay data to the fragment; the message is not
                            // shown in that case.
                            getV().returnPayVo(result.getData());
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * No loading indicator is shown, so a failure is reported only by the toast in onFail.
     */
    public void getServiceItem() {
        Api.getAssessService().getAssessSerivceItems().compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<AssessServiceDicVo>>>() {
                    @Override
                    public void onNext(Result<List<AssessServiceDicVo>> result) {
                        if (result.getCode() == 0) {
                            getV().returnServiceItems(result.getData());
                        } else {
                            // A non-zero code leaves the fragment's service items unchanged; only
                            // the message is shown.
                            XToast.error(getV().getContext(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getContext(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }

}
