/*
 * Fetches one notification's content by id and type and passes it to NotificationDetailActivity.
 */
package com.pelvelio.driver.present.notification;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.notify.NotificationCompanyVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.NotificationDetailActivity;

public class PNotificationDetail  extends XPresent<NotificationDetailActivity> {
    public void getContent(String id,String type){
        // The call is bound to the activity's lifecycle, so no callback runs after that lifecycle
        // ends.
        Api.getHajyService().read(id,type).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<NotificationCompanyVo >>() {
                    @Override
                    public void onNext(Result<NotificationCompanyVo> t) {
                        // Only code 0 delivers content; other codes are dropped without telling
                        // the activity.
                        if (t.getCode()==0){
                            getV().returnContent(t.getData());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Request failures are shown through the activity's showError.
                        getV().showError(error);
                    }
                });
    }
}
