/*
 * Backs the truck list screen with two calls: a paged, tag-filtered load of the trucks in the
 * driver's department, and the deletion of one truck. The department comes from the driver info
 * stored in settings. Loading shows no spinner and reports failures as toasts. Deletion shows a
 * spinner that both outcomes close, and only a zero result code reaches the view's success
 * callbacks.
 */
package com.pelvelio.driver.present.truck;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.TruckDetailVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.activity.truck.TruckListActivity;
import com.xuexiang.xui.widget.toast.XToast;

public class PTruckList extends XPresent<TruckListActivity> {
    /**
     * pageNum, pageSize and tag are passed straight through. The department id is read again on
     * every call, so it follows whatever driver info is stored at that moment.
     */
    public void getTruckPage(final int pageNum, final int pageSize,final String tag){
        Integer deptId = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getDeptId();
        Api.getAuthService().getTrucksByDept(pageNum,pageSize,deptId,tag)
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
                        // No spinner is open during a load, so the toast is the only cleanup.
                        XToast.error(getV(), error.getMessage()).show();
                    }
                });
    }

    public void delete(TruckDetailVo data){
        getV().showLoading();
        // The id is sent as its decimal string, e.g. 42 becomes "42".
        Api.getAuthService().deleteTruckById(""+data.getId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Closing the spinner before checking the code ends it on both accepted
                        // and refused deletes.
                        getV().dismissLoading();
                        if (result.getCode() == 0){
                            getV().returnDeleteSuccess();
                        }else{
                            XToast.error(getV(), result.getMsg()).show();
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
