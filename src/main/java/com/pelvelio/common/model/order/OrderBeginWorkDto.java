package com.pelvelio.common.model.order;

import java.math.BigDecimal;

import lombok.Data;

//开工
@Data
public class OrderBeginWorkDto {

    /**
     * 订单id
     */
    private Long orderId;

    /**
     * 开工公里数
     */
    private BigDecimal workOdometer;

    /**
     * 是否故障车
     */
    private Integer isBreakdown;

    /**
     * 故障车id
     */
    private Long breakdownId;

    /**
     * 故障车原因
     */
    private String breakdownName;
}
