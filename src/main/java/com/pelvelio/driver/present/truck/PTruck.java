/*
 * Presenter for the truck-change screen. It lists the trucks of the signed-in user and switches
 * that user's current truck; both calls use the user id read from the stored Auth in
 * SettingSPUtils. After a switch it brings device state in line with the new truck. It stores the
 * truck's drive distance and starts or stops LocationService depending on the truck's position
 * type.
 */
package com.pelvelio.driver.present.truck;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.TruckInfoVO;
import com.pelvelio.common.model.truck.UserTruckVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.util.ServiceUtils;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.service.LocationService;
import com.pelvelio.driver.ui.activity.ChangeTruckActivity;
import com.xuexiang.xutil.common.ObjectUtils;

import java.math.BigDecimal;
import java.util.List;

public class PTruck extends XPresent<ChangeTruckActivity> {

    public void getUserTruck() {
        Auth currentUser = SettingSPUtils.getInstance().getAuthInfo();
        Api.getHajyService().getUserTruck(currentUser.getUser_id()).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<UserTruckVO>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<List<UserTruckVO>> result) {
                        // The whole Result is passed to showData without checking the code, so the
                        // activity itself must handle a nonzero code.
                        getV().showData(result);
                    }
                });

    }

    public void changeUserTruck(Long truckId) {

        Auth currentUser = SettingSPUtils.getInstance().getAuthInfo();
        Api.getHajyService().changeUserTruck(currentUser.getUser_id(), truckId)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TruckInfoVO>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request and a nonzero code both go to showState rather than
                        // showError. The nonzero case is first wrapped in a NetError that carries
                        // the server message.
                        getV().showState(error);
                    }

                    @Override
                    public void onNext(Result<TruckInfoVO> result) {
                        if (result.getCode() != 0) {
                            getV().showState(new NetError(result.getMsg(), 4));
                        } else {
                            // The view is told about the success before the settings and service
                            // changes below are made.
                            getV().changeSuccess(result);
                            TruckInfoVO truck = result.getData();
                            // A position type of 0 saves the distance and makes sure tracking
                            // runs; a null or any other value makes sure it is stopped. An empty
                            // drive distance is stored as BigDecimal.ZERO, so a truck with no
                            // distance saves 0 rather than an empty value.
                            if (truck.getPositionType() != null && truck.getPositionType() == 0) {
                                if (ObjectUtils.isEmpty(truck.getDriveDistance())) {
                                    truck.setDriveDistance(BigDecimal.ZERO);

                                }
                                SettingSPUtils.getInstance().setCurrentDistance(truck.getDriveDistance());
                                // Each start and stop is guarded by isServiceRunning. Switching
                                // between two type-0 trucks therefore does not call startService
                                // again, and switching to another type while tracking is off does
                                // nothing.
                                if (!ServiceUtils.isServiceRunning(LocationService.class.getName())) {
                                    ServiceUtils.startService(LocationService.class);
                                }
                            } else {
                                if (ServiceUtils.isServiceRunning(LocationService.class.getName())) {
                                    ServiceUtils.stopService(LocationService.class);
                                }
                            }
                        }
                    }
                });
    }


}
