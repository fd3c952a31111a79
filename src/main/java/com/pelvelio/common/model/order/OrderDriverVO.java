/*
 * Groups a driver's order counts with lists of order details, one of them paged; Lombok generates
 * the accessors.
 */
package com.pelvelio.common.model.order;

import com.pelvelio.common.model.base.Page;

import java.util.List;

import lombok.Data;

@Data
public class OrderDriverVO {

    Integer nearOrderNum;
    Integer doOrderNum;
    List<OrderDetailDriverVO> orderDetailDriverVOList;
    Page<OrderDetailDriverVO> orderDetailDriverVoIPage;
    List<OrderDetailDriverVO> orderDetailDriverVos;

}
