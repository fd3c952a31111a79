/*
 * Backs the upload screen with two requests on the same assessment id. getAssessDetail hands the
 * full Result to the view or reports an error. checkUpload asks the server whether the uploads are
 * complete before moving on: a true answer opens the finish screen with orderAction set to
 * AssessFinishActivity.WORK, and a false answer keeps the user on this screen with a warning.
 */
package com.pelvelio.assess.present.assess;

import com.pelvelio.assess.ui.activity.AssessFinishActivity;
import com.pelvelio.assess.ui.activity.AssessUploadActivity;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;

public class PAssessUpload extends XPresent<AssessUploadActivity> {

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
                            // returnAssess receives the whole Result, so the view reads the data
                            // out of it itself.
                            getV().returnAssess(result);
                        } else {
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }
                });
    }

    public void checkUpload(String assessId) {
        Api.getAssessService().checkUpload(assessId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A transport failure shows the text that ErrorUtil derives from the
                        // error, while a nonzero code shows a fixed "check failed" toast instead.
                        XToast.error(getV(), ErrorUtil.getErrorText(error)).show();
                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        if (result.getCode() == 0) {
                            if (result.getData()) {
                                Router.newIntent(getV())
                                        .to(AssessFinishActivity.class)
                                        .putString("assessId", assessId)
                                        .putInt("orderAction", AssessFinishActivity.WORK)
                                        .launch();
                            } else {
                                // When the check reports false, no navigation happens, and the
                                // toast asks the user to upload pictures first.
                                XToast.warning(getV(), "请先上传图片").show();
                            }
                        } else {
                            XToast.error(getV(), "检测失败").show();
                        }
                    }
                });
    }
}
