/*
 * Presenter for the truck application form. It loads a list of users for the manager choice and
 * submits the filled-in TruckApplyDto. Submit shows a loading dialog with fixed text and clears it
 * in both callbacks.
 */
package com.pelvelio.driver.present.truck;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.TruckApplyDto;
import com.pelvelio.common.model.user.UserItem;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.truck.TruckApplyActivity;
import com.xuexiang.xaop.logger.XLogger;

import java.util.List;

public class PTruckApply extends XPresent<TruckApplyActivity> {
    public void loadManager() {
        // Requests the users for a fixed station id. Only a code-0 response reaches the view;
        // failures are only logged, so the manager list stays as it was.
        Api.getHajyService().getUserByStation(26)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<List<UserItem>>>() {
                    @Override
                    public void onNext(Result<List<UserItem>> result) {
                        if (result.getCode() == 0) {
                            getV().setManagerData(result.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLogger.e(error.fillInStackTrace());

                    }
                });

    }

    public void submit(TruckApplyDto dto) {
        // Both callbacks dismiss this dialog. A code-0 response calls returnSuccess. A nonzero
        // code clears the dialog without showing any message, while a failed request is logged and
        // passed to showError.
        getV().showLoading("提交中");
        Api.getHajyService().submitTruckApply(dto)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onNext(Result<Boolean> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0) {
                            getV().returnSuccess();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().dismissLoading();
                        XLogger.e(error.fillInStackTrace());
                        getV().showError(error);
                    }
                });

    }
}
