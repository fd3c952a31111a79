package com.pelvelio.common.model.order;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 提交工作单
 */

@Data
public class OrderWorkDto {
    /**
     * 订单id
     */
    private Long orderId;
    /**
     * 达到接车地点距离（默认）
     */
    private BigDecimal reachDistance;
    /**
     * 送到指定地点距离（默认）
     */
    private BigDecimal trailDistance;
    /**
     * 带挂到达附加费
     */
    private BigDecimal backPassAmount;
    /**
     * 空车行驶附加费
     */
    private BigDecimal emptyPassAmount;
    /**
     * 车组车数
     */
    private Integer wheelsNum;

}
