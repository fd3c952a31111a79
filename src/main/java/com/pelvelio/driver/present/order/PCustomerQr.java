/*
 * Tells the server about a QR code id for a CustomerQrActivity view and announces an order change
 * on success. The reply's data string is shown as a success toast for code 0 and as an error toast
 * otherwise. A sticky OrderChangeEvent is posted only on success, so subscribers that register
 * later still receive it.
 */
package com.pelvelio.driver.present.order;

import android.content.Context;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.ui.activity.CustomerQrActivity;
import com.xuexiang.xui.widget.toast.XToast;

public class PCustomerQr extends XPresent<CustomerQrActivity>{
    //告知后台二维码id
    public void codeUrlChange(final String id){
        Api.getHajyService()
                .codeUrlChange(id)
                .compose(XApi.<Result<String>>getApiTransformer())
                .compose(XApi.<Result<String>>getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoading();
                        XLog.error(e.fillInStackTrace());
                        // The view is cast to Context, so CustomerQrActivity must be a Context.
                        // The loading dialog is closed on both paths.
                        XToast.error((Context) getV(), e.getMessage()).show();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        getV().dismissLoading();
                        if (result.getCode() == 0){
                            XToast.success((Context) getV(), result.getData()).show();
                            RxBus.getDefault().postSticky(new OrderChangeEvent());
                        }else {
                            XToast.error((Context) getV(), result.getData()).show();
                        }
                    }
                });
    }
}
