/*
 * Loads one assessment's detail for the finish screen. The request goes through the shared
 * transformer and scheduler, is bound to the view's lifecycle, and ends in either returnDetail
 * with the data or showError.
 */
package com.pelvelio.assess.present.assess;

import com.pelvelio.assess.ui.activity.AssessFinishActivity;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;

public class PAssessFinish extends XPresent<AssessFinishActivity> {

    public void getAssessDetail(String assessId) {
        Api.getAssessService().getAssessDetail(assessId)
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
                        if (result.getCode() == 0) {
                            // The finish screen gets only the unwrapped data, whereas the detail
                            // screen's showData gets the whole Result.
                            getV().returnDetail(result.getData());
                        } else {
                            // A nonzero code becomes a NetError of kind 4 that carries the server
                            // message, so showError handles it the same way as a transport
                            // failure.
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }

                });
    }
}
