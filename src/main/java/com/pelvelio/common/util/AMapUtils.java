package com.pelvelio.common.util;

import com.amap.api.location.AMapLocationClientOption;

/**
 * 高德定位参数
 */
public class AMapUtils {

    private AMapUtils() {
    }

    /**
     * Continuous high-accuracy fixes every 10 seconds, with the address filled in. Used by the
     * background location service.
     */
    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(10000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setHttpTimeOut(30000);
        return option;
    }

    /**
     * A single high-accuracy fix with the address filled in.
     */
    public static AMapLocationClientOption getOnceOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setHttpTimeOut(30000);
        return option;
    }
}
