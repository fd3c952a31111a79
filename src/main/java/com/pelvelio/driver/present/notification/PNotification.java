/*
 * Fetches one page of company notifications by page number and size and hands it to
 * MainNotificationFragment.
 */
package com.pelvelio.driver.present.notification;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.notify.NotificationCompanyDetailVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.fragment.MainNotificationFragment;

public class PNotification extends XPresent<MainNotificationFragment> {
    public void getPage(Integer pageNum,Integer pageSize){
        // Binding to the fragment's lifecycle keeps results from reaching a fragment whose
        // lifecycle has ended.
        Api.getHajyService().getCompanyNotificationPage(pageNum,pageSize).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<NotificationCompanyDetailVo>>>() {
                    @Override
                    public void onNext(Result<Page<NotificationCompanyDetailVo>> t) {
                        // A non-zero result code is silently ignored: the fragment gets no page
                        // and no error, so a loading state it set stays as it is.
                        if (t.getCode()==0){
                            getV().returnPage(t.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Network and transport failures go to the fragment's showError.
                        getV().showError(error);
                    }
                });
    }
}
