/*
 * Requests heatmap points for the period from three days before today up to now and passes the
 * list to the heat map fragment. Both ends of the period are formatted with the same
 * yyyyMMddHHmmss pattern before the call. A code of 0 delivers the data, and a request failure
 * shows a toast whose text comes from ErrorUtil.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.HeatmapVo;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.fragment.MainHeatFragment;
import com.pelvelio.driver.utils.ErrorUtil;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.data.DateUtils;

import java.util.List;

public class PHeatMap extends XPresent<MainHeatFragment> {

    public  void  getHeatmapData(){
        // The start comes from nDaysBeforeToday(3), so the requested period covers the last three
        // days up to the current moment taken on the next line.
        String startTime = DateUtils.date2String(DateUtils.nDaysBeforeToday(3), DateUtils.yyyyMMddHHmmss.get());
        String endTime = DateUtils.getNowString(DateUtils.yyyyMMddHHmmss.get());

       Api.getHajyService().getHeatmapData(startTime,endTime)
               .compose(XApi.getApiTransformer())
               .compose(XApi.getScheduler())
               .compose(getV().bindToLifecycle())
               .subscribe(new ApiSubscriber<Result<List<HeatmapVo>>>() {
                   @Override
                   public void onNext(Result<List<HeatmapVo>> listResult) {
                     // A non-zero code is dropped without any message, so the fragment keeps the
                     // heatmap data it already had.
                     if(listResult.getCode()==0){
                         getV().returnHeatMapData(listResult.getData());
                     }
                   }

                   @Override
                   protected void onFail(NetError error) {
                       XToast.error(getV().getContext(), ErrorUtil.getErrorText(error)).show();
                   }

               });
    }
}
