/*
 * Presenter that fetches one image template by id for AssessImageTemplateActivity and passes the
 * data to its returnInfo. A result code of 0 is the only success. Any other code is dropped
 * without a message, while a network failure is shown as a toast.
 */
package com.pelvelio.assess.present.conf;

import android.content.Context;

import com.pelvelio.assess.ui.activity.AssessImageTemplateActivity;
import com.pelvelio.common.model.assess.AssessImageTemplate;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;

public class PImageTemplate extends XPresent<AssessImageTemplateActivity> {
    public void getTemplateInfo(String id) {
        Api.getAssessService().getTemplate(id).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<AssessImageTemplate>>() {
                    @Override
                    public void onNext(Result<AssessImageTemplate> result) {
                        // With a non-zero code returnInfo is never called, so the screen keeps
                        // whatever title and text it already had.
                        if (result.getCode() == 0) {
                            getV().returnInfo(result.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The view is an activity, so it can be cast to Context for the toast.
                        XToast.error((Context) getV(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }
}
