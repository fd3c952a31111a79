/*
 * Holds one push of an order to a driver and truck, with the driver's current area, distance and
 * coordinates. Lombok's @Data generates the accessors, and getStatusText turns the push status
 * code into a label.
 */
package com.pelvelio.common.model.order;

import lombok.Data;

@Data
public class OrderPushVo {
    private Long id;
    private Long orderId;
    private String orderNo;
    private Long driverId;
    private String driverName;
    private String driverPhone;
    private Long truckId;
    private String truckNo;
    private String currentAreaFullName;
    private Double currentDistance;
    private Double currentLng;
    private Double currentLat;
    /**
     * 当前状态：0-已推送，1-已抢单，2-首推回收，3-二推回收，4-超时未抢单
     */
    private Integer pushStatus;
    private String createdTime;

    /**
     * 获取状态描述
     */
    public String getStatusText() {
        // A null status or any code outside 0 to 4 yields an empty string; for example, 3 gives
        // "二推回收".
        return pushStatus == null ? "" : ( pushStatus == 0 ? "已推送" :
                pushStatus == 1 ? "已抢单" :
                        pushStatus == 2 ? "首推回收" :
                                pushStatus == 3 ? "二推回收" :
                                        pushStatus == 4 ? "超时未抢单" : "" );
    }
}
