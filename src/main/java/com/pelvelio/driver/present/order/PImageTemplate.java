/*
 * Fetches one image template by id for the template activity. The result reaches returnInfo only
 * when the code is 0. A request failure shows a toast with text from ErrorUtil, and any other code
 * is ignored, so the activity receives nothing.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.conf.ConfImageTemplateVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.ImageTemplateActivity;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;

public class PImageTemplate extends XPresent<ImageTemplateActivity> {

    public void getTemplateInfo(String templateId){
        Api.getHajyService().getTemplate(templateId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<ConfImageTemplateVo>>() {
                    @Override
                    public void onNext(Result<ConfImageTemplateVo> result) {
                        if(result.getCode() == 0){
                            getV().returnInfo(result.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The activity itself is passed as the Context for the toast, while the
                        // fragment presenters use getV().getContext().
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }
                });
    }
}
