/*
 * Presenter that saves a worker record through the auth service and hands the saved StaffVO back
 * to StaffInfoEditFragment. A loading dialog covers the request. Results and errors return through
 * the fragment's returnSuccess and showError callbacks.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.model.user.WorkerDto;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.fragment.dept.StaffInfoEditFragment;
import com.xuexiang.xui.widget.toast.XToast;

public class PStaffInfoEdit extends XPresent<StaffInfoEditFragment> {
    public void saveStaff(WorkerDto staffDto) {
        getV().showLoading("保存中...");
        Api.getAuthService().saveStaff(staffDto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<StaffVO>>(){
                    @Override
                    public void onNext(Result<StaffVO> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            // The toast is given the fragment's host activity as its context, not
                            // the fragment.
                            XToast.success(getV().getActivity(), "保存成功").show();
                            getV().returnSuccess(result.getData());
                        } else {
                            // A rejected save (non-zero code) is wrapped in a NetError carrying
                            // the server message and the value 4. The fragment's single showError
                            // path then handles both server rejections and network failures.
                            getV().showError(new NetError(result.getMsg(), 4));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLog.error(error.fillInStackTrace());
                        getV().showError(error);
                    }
                });
    }
}
