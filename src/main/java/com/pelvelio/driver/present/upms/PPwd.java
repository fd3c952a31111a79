/*
 * Presenter for changing the password. It sends the old and new password to the service and
 * answers the view through returnResult with a single boolean on every callback path.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.PwdActivity;

public class PPwd extends XPresent<PwdActivity> {
    public void changePwd(String oldPwd,String newPwd) {
        Api.getHajyService().changePwd(oldPwd,newPwd).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Result<Boolean>>() {
            @Override
            public void onNext(Result<Boolean> result) {
                if (result.getCode()==0){
                    // On success the server's boolean is passed through, so code 0 with false
                    // still reports failure. Any other code, or a network error, reports false.
                    getV().returnResult(result.getData());
                }else{
                    getV().returnResult(false);
                }
            }

            @Override
            protected void onFail(NetError error) {
                getV().returnResult(false);
            }
        });
    }

}
