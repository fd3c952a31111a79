/*
 * Fetches the EVALUATE_URL parameter for the evaluation fragment and passes the returned string to
 * returnParam when the code is 0. A failed request and a non-zero code show the same error toast,
 * and the view is not called in either case, so it keeps whatever state it had.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.fragment.EvaluateOrderFragment;
import com.xuexiang.xui.widget.toast.XToast;

public class PEvaluateOrder extends XPresent<EvaluateOrderFragment> {

    public void getEvalueURL(){
        Api.getHajyService().getParam("EVALUATE_URL")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.error(error.fillInStackTrace());
                        XToast.error(getV().getContext(), "获取评价参数失败").show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        // A non-zero code is handled like a network failure, so the user sees one
                        // identical message for both.
                        if(result.getCode()==0){
                            getV().returnParam(result.getData());
                        }else {
                            XToast.error(getV().getContext(), "获取评价参数失败").show();
                        }
                    }
                });
    }
}
