package com.pelvelio.common.model.order;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 出车模型
 */
@Data
public class OrderStartDTO {
    /**
     * 订单id
     **/
    private Long orderId;

    /**
     * 发车里程
     */
    private BigDecimal startOdometer;


}
