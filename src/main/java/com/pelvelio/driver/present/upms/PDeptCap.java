/*
 * Presenter for the department scan screen. It builds a join request from a scanned department id
 * and the user id in the stored login info, and shows a loading dialog while the call runs. On
 * success it tells the view; otherwise it shows the server or network message as a toast. The
 * request is bound to the activity lifecycle.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.model.auth.JoinDeptDto;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.activity.dept.DeptCaptureActivity;
import com.xuexiang.xui.widget.toast.XToast;

public class PDeptCap  extends XPresent<DeptCaptureActivity> {

    /**
     * 扫码后掉用加入部门的方法
     * @param dept_id
     */
    public void joinDept(String dept_id){
        JoinDeptDto joinDeptDto = new JoinDeptDto();
        // Long.parseLong throws NumberFormatException on a non-numeric scan, and this happens
        // before the loading dialog is shown.
        joinDeptDto.setDeptId(Long.parseLong(dept_id));
        joinDeptDto.setUserId(Long.parseLong(SettingSPUtils.getInstance().getAuthInfo().getUser_id()));
        getV().showLoading("正在加入...");
        Api.getAuthService().joinDept(joinDeptDto).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<Boolean>>() {
            @Override
            public void onNext(Result<Boolean> res) {
                // Both callbacks dismiss the loading dialog first, so it is cleared however the
                // call ends. Result code 0 means the server accepted the join.
                getV().dismissLoading();
                if (res.getCode() == 0){
                    getV().returnJoinSuccess();
                }else{
                    XToast.error(getV(), res.getMsg()).show();
                }
            }

            @Override
            protected void onFail(NetError error) {
                getV().dismissLoading();
                XToast.error(getV(), error.getMessage()).show();
            }
        });
    }
}
