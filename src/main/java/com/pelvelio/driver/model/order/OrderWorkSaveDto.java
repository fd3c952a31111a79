/*
 * Mutable Lombok bean for saving an order's work record: vehicle, distances, charges and a
 * free-text remark.
 */
package com.pelvelio.driver.model.order;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderWorkSaveDto {

    private Long orderId;
    private String workOrderNo;
    private String carNo; //车牌号码
    private Long trainId; // 车型
    /**
     * Kept apart from the reach and trail distances below; nothing here is validated, so any field
     * may be null.
     */
    private BigDecimal totalDistance; //实际总公里数
    private BigDecimal reachDistance; //到达仓点后里程数
    private BigDecimal trailDistance;//拖挂仓点间取送的实际总里程数
    private BigDecimal backPassAmount; //回程压车(元)
    private BigDecimal emptyPassAmount;// 空驶压车(元)
    private BigDecimal otherAmount;//其他费用
    private String remark;
}
