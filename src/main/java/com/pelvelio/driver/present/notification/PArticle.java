/*
 * Fetches one page of articles of a given type and passes the page to ArticleListActivity.
 */
package com.pelvelio.driver.present.notification;

import com.pelvelio.common.model.base.Page;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.ArticleListActivity;

public class PArticle  extends XPresent<ArticleListActivity> {

    public void getArticleList(Integer pageNum,Integer pageSize,Integer type){
        // The service takes type first, then pageNum and pageSize, unlike this method's parameter
        // order. Binding to the view lifecycle stops delivery after the activity ends.
        Api.getHajyService().getArticlePage(type,pageNum,pageSize).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<Page<CmsArticleVo>>>() {
                    @Override
                    public void onNext(Result<Page<CmsArticleVo>> t) {
                        // Only result code 0 reaches the view; any other code is dropped, so the
                        // view gets neither a page nor an error.
                        if (t.getCode()==0){
                            getV().returnPage(t.getData());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Transport and conversion failures are reported to the view instead.
                        getV().showError(error);
                    }
                });
    }
}
