/*
 * Carries an order reassignment request: order id, truck id, reason and remark, with
 * Lombok-generated accessors.
 */
package com.pelvelio.common.model.order;

import lombok.Data;

@Data
public class OrderReDispathDto {
    /**
     * 订单ID
     */
    private Long orderId;
    /**
     * 车型
     */
    private Long truckId;
    /**
     * 改派原因
     */
    private String redispatchReason;
    /**
     * 改派备注
     */
    private String redispatchRemark;
}
