/*
 * Mutable Lombok bean holding one order's post-arrival and trailer distances plus two pass
 * charges.
 */
package com.pelvelio.driver.model.order;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderWorkDto {

    private Long orderId;
    private BigDecimal reachDistance; //到达仓点后里程数
    private BigDecimal trailDistance; //拖挂仓点间取送的实际总里程数
    private BigDecimal backPassAmount;//回程压车(元)
    private BigDecimal emptyPassAmount;//空驶压车(元)

}
