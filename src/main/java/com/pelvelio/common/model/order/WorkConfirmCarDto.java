/*
 * Plain data holder for the car and trip details sent when a work order's car is confirmed.
 * Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.pelvelio.common.model.order;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Distances and toll amounts use BigDecimal so decimal values keep their exact digits; the Integer
 * flags are boxed and may be null when not set.
 */
@Data
public class WorkConfirmCarDto {


    /**
     * 工单ID
     */
    private Long orderId;

    /**
     * 是否提车
     */
    private Integer isReceive;

    /**
     * 车牌号
     */
    private String carNo;

    /**
     * VIN号
     */
    private String vinNo;

    /**
     * 行程总里程
     */
    private BigDecimal totalDistance;

    /**
     * 高速路已到达里程
     */
    private BigDecimal reachDistance;

    /**
     * 空仓高速路到达里程
     */
    private BigDecimal trailDistance;

    /**
     * 回程高速过路费
     */
    private BigDecimal backPassAmount;

    /**
     * 空仓高速过路费
     */
    private BigDecimal emptyPassAmount;

    /**
     * 其他高速过路费
     */
    private BigDecimal otherAmount;

    /**
     * 备注
     */
    private String remark;

    /**
     * 是否送完最后一趟车
     */
    private Integer paicFinishStatus;

    /**
     * 第几趟车
     */
    private Integer roundNum;
}
