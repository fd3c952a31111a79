/*
 * Presenter for the staff-truck editing fragment: it loads one page of trucks bound to a staff
 * member and removes a single truck binding. Both requests go through the auth service, XApi's
 * transformer and scheduler and the fragment's bindToLifecycle step. Results come back via
 * returnTruckList and returnDeleteSuccess. Server rejections and network failures are shown as
 * toasts on the host activity.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.fragment.dept.StaffTruckEditFragment;
import com.xuexiang.xui.widget.toast.XToast;

public class PStaffTruckEdit extends XPresent<StaffTruckEditFragment> {

    /**
     * pageIndex and pageSize go to the service unchanged. staff must be non-null, since its userId
     * is read before the request is built.
     */
    public void getStaffTruck(int pageIndex, int pageSize, StaffVO staff) {
        Api.getAuthService().getTrucksByUserId(pageIndex, pageSize, staff.getUserId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<TruckDetailVo>>>() {
                    @Override
                    public void onNext(Result<Page<TruckDetailVo>> result) {
                        if (result.getCode() == 0) {
                            getV().returnTruckList(result.getData());
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                });
    }

    public void delete(TruckDetailVo vo) {
        // The user id is read from the fragment's current staff, not passed in, so getStaff() must
        // return a staff member before delete is called. The binding removed pairs that user id
        // with vo's id.
        Long userId = getV().getStaff().getUserId();
        getV().showLoading("正在移除...");
        Api.getAuthService().deleteBind(userId, vo.getId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            // Only code 0 calls returnDeleteSuccess. Any other code leaves the
                            // fragment unchanged and toasts the server message.
                            getV().returnDeleteSuccess();
                        } else {
                            XToast.error(getV().getActivity(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XToast.error(getV().getActivity(), error.getMessage()).show();
                    }
                });
    }

}
