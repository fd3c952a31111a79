/*
 * Presenter for the truck application list. geApplyPage loads one page of applications. confirm
 * and refuse act on a single application by its id and, on code 0, call the activity's refresh so
 * the list reloads. A failed request goes to showError, while a nonzero code becomes an error
 * toast with the server message.
 */
package com.pelvelio.driver.present.truck;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.TruckApplyVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.truck.TruckApplyListActivity;
import com.pelvelio.driver.utils.XToastUtils;
import com.xuexiang.xui.widget.toast.XToast;

public class PTruckApplyList extends XPresent<TruckApplyListActivity> {

    /**
     * Passes pageNo and pageSize to the server unchanged and hands the returned Page to
     * returnPageData on code 0. Any numbering convention for pages is therefore whatever the
     * server uses.
     */
    public void geApplyPage(int pageNo, int pageSize) {
        Api.getHajyService().getManagerPage(pageNo, pageSize)
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<TruckApplyVo>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<Page<TruckApplyVo>> result) {
                        if (result.getCode() == 0) {
                            getV().returnPageData(result.getData());
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }

                    }
                });
    }

    /**
     * Approves the application with vo's id. On success it shows a fixed toast through
     * XToastUtils, which takes no view argument, and then calls refresh.
     */
    public void confirm(TruckApplyVo vo) {
        Api.getHajyService().confirmApply(vo.getId())
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        if (result.getCode() == 0) {
                            XToastUtils.success("审核通过");
                            getV().refresh();
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }

                    }
                });
    }

    /**
     * Follows the same flow as confirm against the refuse endpoint, with its own fixed success
     * text.
     */
    public void refuse(TruckApplyVo vo) {
        Api.getHajyService().refuseApply(vo.getId())
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        if (result.getCode() == 0) {
                            XToastUtils.success("拒绝申请成功");
                            getV().refresh();
                        } else {
                            XToast.error(getV(), result.getMsg()).show();
                        }

                    }
                });

    }
}
