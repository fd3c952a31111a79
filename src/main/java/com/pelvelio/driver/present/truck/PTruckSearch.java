/*
 * Serves the truck search screen: it queries the trucks in the driver's department by keyword and
 * binds a chosen truck to a staff member. Search calls the same department endpoint as the truck
 * list, with the keywords in the filter slot, and shows no spinner. Binding shows a spinner that
 * closes on a reply or a failure. Non-zero codes and transport errors become error toasts, and
 * only code 0 reaches the view.
 */
package com.pelvelio.driver.present.truck;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.BindTruckDTO;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.common.model.user.StaffVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.activity.TruckSearchActivity;
import com.xuexiang.xui.widget.toast.XToast;

public class PTruckSearch extends XPresent<TruckSearchActivity> {

    /**
     * The department id comes from the stored driver info on each call; pageNum, pageSize and
     * keywords go to the service unchanged.
     */
    public void searchTruckByKeywords(Integer pageNum, Integer pageSize, String keywords){
        Integer deptId = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getDeptId();
        Api.getAuthService().getTrucksByDept(pageNum,pageSize,deptId,keywords)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<TruckDetailVo>>>() {
                    @Override
                    public void onNext(Result<Page<TruckDetailVo>> result) {
                        if (result.getCode() == 0){
                            getV().returnTruckList(result.getData());
                        }else{
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), error.getMessage()).show();
                    }
                });
    }

    /**
     * Builds the bind request from the staff member's user id and user name and the truck's id.
     * The three fields are copied without checks before the request is sent.
     */
    public void bindTruck(TruckDetailVo truckDetailVo, StaffVO driver){
        BindTruckDTO bindDto = new BindTruckDTO();
        bindDto.setDriverId(driver.getUserId());
        bindDto.setDriverName(driver.getUsername());
        bindDto.setTruckId(truckDetailVo.getId());
        // The spinner shows the bind label until the reply or the failure handler closes it.
        getV().showLoading("绑定中...");
        Api.getAuthService().bingTruck(bindDto)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Closing the spinner before checking the code ends it on accepted and
                        // refused binds alike, and only code 0 reports success to the view.
                        getV().dismissLoading();
                        if (result.getCode() == 0){
                            getV().returnBindSuccess();
                        }else{
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A transport failure also closes the spinner first and then shows the raw
                        // error message.
                        getV().dismissLoading();
                        XToast.error(getV(), error.getMessage()).show();
                    }
                });
    }
}
