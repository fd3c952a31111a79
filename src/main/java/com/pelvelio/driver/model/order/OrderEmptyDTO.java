/*
 * Data holder, with Lombok-generated accessors, for one order's empty-run report: vehicle and
 * driver IDs, location, arrival flag, reason, remark and image.
 */
package com.pelvelio.driver.model.order;

import lombok.Data;

@Data
public class OrderEmptyDTO {


    private Long orderId;

    //车辆ID<N>
    private Long truckId;
    //司机ID<N>
    private Long driverId;
    //送空位置<Y>
    private String emptyDistance;
    //是否到达卸货点<Y>
    private Integer isArrivedEmpty;
    //送空问题<Y>
    private String emptyReason;
    private String emptyReasonRemark;
     //空车图片<Y>
    private String emptyImage;
}
