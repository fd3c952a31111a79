/*
 * Presenter for the push-list fragment that loads one page of order pushes, filtered by type.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.OrderPushVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.fragment.DriverPushFragment;
import com.pelvelio.driver.utils.XToastUtils;

public class PDriverPushF extends XPresent<DriverPushFragment> {

    /**
     * A type of -1 is replaced with null before the call, so the service receives no type value.
     * For example, getPush(-1, 1, 20) requests page 1 of 20 with no type.
     */
    public void getPush(Integer type, Integer pageNum, Integer pageSize) {
        if (type == -1) {
            type = null;
        }
        Api.getHajyService().pushList(type,
                pageNum, pageSize)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<OrderPushVo>>>() {
                    @Override
                    public void onNext(Result<Page<OrderPushVo>> orderPagePage) {
                        if (orderPagePage.getCode() == 0) {
                            // The whole page object goes to the fragment so it can handle paging.
                            getV().returnOrderPushPage(orderPagePage.getData());
                        } else {
                            // Errors are toasted through XToastUtils, which takes no view, unlike
                            // the other presenters that pass the activity to XToast.
                            XToastUtils.error(orderPagePage.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XToastUtils.error(error.getMessage());
                    }
                });
    }
}
