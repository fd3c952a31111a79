/*
 * Presenter for the truck road settings screen. getRoad fetches the current road and shows it.
 * saveOrUpdateRoad and endRoad change the road on the server and then call getRoad again, so the
 * screen always reloads from the server rather than keeping local edits. Every call reports a
 * failed request or a nonzero code as an error toast carrying the message.
 */
package com.pelvelio.driver.present.truck;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.TruckRoadDto;
import com.pelvelio.common.model.truck.TruckRoadVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.RoadSettingActivity;
import com.xuexiang.xui.widget.toast.XToast;

public class PRoadSetting extends XPresent<RoadSettingActivity> {
    /**
     * On code 0 the TruckRoadVo goes to showData. On any error only a toast is shown, and the data
     * already on screen stays as it was.
     */
    public void getRoad() {
        Api.getHajyService().getRoad()
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<TruckRoadVo>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), error.getMessage()).show();

                    }

                    @Override
                    public void onNext(Result<TruckRoadVo> result) {
                        if (result.getCode() == 0) {
                            getV().showData(result.getData());
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });

    }

    /**
     * The status is set on the passed DTO itself before sending, so the caller's object is changed
     * too. A null id calls saveTruckRoad and a non-null id calls updateTruckRoad. Both branches
     * handle the response the same way.
     */
    public void saveOrUpdateRoad(TruckRoadDto truckRoadDto) {
        truckRoadDto.setStatus("1");
        if (truckRoadDto.getId() == null) {
            Api.getHajyService().saveTruckRoad(truckRoadDto)
                    .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Result<Boolean>>() {
                        @Override
                        protected void onFail(NetError error) {
                            XToast.error(getV(), error.getMessage()).show();
                        }

                        @Override
                        public void onNext(Result<Boolean> result) {
                            if (result.getCode() == 0) {
                                // When the code is 0 and the data is true, the toast shows the
                                // fixed success text. When the data is false, a success toast
                                // still appears but with the server message. In both cases getRoad
                                // then reloads the screen.
                                if (result.getData()) {
                                    XToast.success(getV(), "设置成功").show();
                                } else {
                                    XToast.success(getV(), result.getMsg()).show();
                                }
                                getRoad();
                            } else {
                                XToast.error(getV(), result.getMsg()).show();
                            }
                        }
                    });
        } else {
            Api.getHajyService().updateTruckRoad(truckRoadDto)
                    .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Result<Boolean>>() {
                        @Override
                        protected void onFail(NetError error) {
                            XToast.error(getV(), error.getMessage()).show();
                        }

                        @Override
                        public void onNext(Result<Boolean> result) {
                            // Mirrors the save branch: the toast is chosen by the Boolean, then
                            // getRoad reloads the screen.
                            if (result.getCode() == 0) {
                                if (result.getData()) {
                                    XToast.success(getV(), "设置成功").show();
                                } else {
                                    XToast.success(getV(), result.getMsg()).show();
                                }
                                getRoad();
                            } else {
                                XToast.error(getV(), result.getMsg()).show();
                            }
                        }
                    });
        }

    }

    /**
     * Ends the current road on the server. On code 0 it shows a toast (fixed text if the data is
     * true, the server message otherwise) and reloads through getRoad, so the screen shows
     * whatever road the server now returns.
     */
    public void endRoad() {
        Api.getHajyService().endRoad()
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XToast.error(getV(), error.getMessage()).show();

                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        if (result.getCode() == 0) {
                            if (result.getData()) {
                                XToast.success(getV(), "结束回程").show();
                            } else {
                                XToast.success(getV(), result.getMsg()).show();
                            }
                            getRoad();
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }
                    }
                });
    }
}
