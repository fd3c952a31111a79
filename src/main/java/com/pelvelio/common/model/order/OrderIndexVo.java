/*
 * Holds one page of order details plus order counts; Lombok adds accessors.
 */
package com.pelvelio.common.model.order;

import com.pelvelio.common.model.base.Page;

import lombok.Data;

@Data
public class OrderIndexVo {

    private Page<OrderDetailPageVo> pageVoIPage;

    private OrderCountResult orderCountResult;


}
