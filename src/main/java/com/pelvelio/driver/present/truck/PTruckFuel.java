/*
 * Fetches one page of truck fuel records and hands it to the attached view. The request passes
 * through the API transformer and the app schedulers, and is tied to the view's lifecycle before
 * subscribing. A zero result code delivers the page. Any other code shows the server message as a
 * toast, and a transport failure goes to the view's error display.
 */
package com.pelvelio.driver.present.truck;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.TruckFuelVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.activity.TruckFuelPageActivity;
import com.xuexiang.xui.widget.toast.XToast;

public class PTruckFuel extends XPresent<TruckFuelPageActivity> {

    public void geTruckFuelPage(int current, int pageSize){
        SettingSPUtils.getInstance().getAuthInfo();
        Api.getHajyService().geTruckFuelPage(current,pageSize)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<TruckFuelVo>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<Page<TruckFuelVo>> result) {
                        // Only code 0 counts as success, and the page in the result goes to the
                        // view as it arrived.
                        if (result.getCode() == 0){
                            getV().showData(result.getData());
                        }else{
                            XToast.error(getV(),result.getMsg()).show();
                        }
                    }
                });
    }
}
