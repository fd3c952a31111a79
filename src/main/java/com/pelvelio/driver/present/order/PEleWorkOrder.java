/*
 * Loads one order's detail and hands the outcome to the work-order view. The request is chained
 * through the shared API transformer, the scheduler and the view's lifecycle binding before
 * subscribing. A code of 0 delivers the data to returnDetail, while a request failure or any other
 * code reaches showError.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;

public class PEleWorkOrder extends XPresent<WorkOrderActivity> {


     public void getOrderInfo(String orderId){
          Api.getHajyService().orderInfo(orderId)
                  .compose(XApi.getApiTransformer())
                  .compose(XApi.getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiSubscriber<Result<OrderDetailVO>>() {
                      @Override
                      protected void onFail(NetError error) {
                          XLog.error(error.fillInStackTrace());
                          getV().showError(error);
                      }
                      @Override
                      public void onNext(Result<OrderDetailVO> result) {
                          // Only code 0 counts as success; any other code is wrapped in a NetError
                          // carrying the server message, so the view shows server and network
                          // errors through one method.
                          if(result.getCode()==0 ){
                              getV().returnDetail(result.getData());
                          }else{
                              getV().showError(new NetError(result.getMsg(),4));
                          }

                      }
                  });
     }
}
