/*
 * Presenter for department search. It sends a keyword query to the auth service and passes the
 * returned department nodes to the view, then lets the user join one of those nodes. Both calls go
 * through the shared API and scheduler transformers and are bound to the activity lifecycle. A
 * nonzero result code or a network failure ends in an error toast. Unlike the scan presenter, no
 * loading dialog is shown.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.model.auth.JoinDeptDto;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.user.TreeAntNode;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.activity.dept.DeptSearchActivity;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.List;

public class PDeptSearch extends XPresent<DeptSearchActivity> {

    public void searchDeptByKeywords(String keywords){
        Api.getAuthService().searchDeptByKeywords(keywords).
                compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<List<TreeAntNode>>>() {
            @Override
            public void onNext(Result<List<TreeAntNode>> depts) {
                // The list is passed on only for code 0, and it is handed to the view unchanged,
                // so the view gets whatever list the server returned.
                if (depts.getCode() == 0) {
                    getV().returnDeptNode(depts.getData());
                }else{
                    XToast.error(getV(), depts.getMsg()).show();
                }
            }

            @Override
            protected void onFail(NetError error) {
                XToast.error(getV(), error.getMessage()).show();
            }
        });
    }

    public void joinDept(TreeAntNode dept){
        JoinDeptDto joinDeptDto = new JoinDeptDto();
        // The department id comes straight from the selected node, so nothing is parsed here. The
        // user id is still parsed from the stored login info and throws if it is not numeric.
        joinDeptDto.setDeptId(dept.getId());
        joinDeptDto.setUserId(Long.parseLong(SettingSPUtils.getInstance().getAuthInfo().getUser_id()));
        Api.getAuthService().joinDept(joinDeptDto).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<Boolean>>() {
            @Override
            public void onNext(Result<Boolean> res) {
                if (res.getCode() == 0){
                    getV().returnJoinSuccess();
                }else{
                    XToast.error(getV(), res.getMsg()).show();
                }
            }

            @Override
            protected void onFail(NetError error) {
                XToast.error(getV(), error.getMessage()).show();
            }
        });
    }
}
