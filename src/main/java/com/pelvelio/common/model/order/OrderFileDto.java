/*
 * Groups an order's file items of one type; Lombok @Data generates accessors.
 */
package com.pelvelio.common.model.order;

import java.util.List;

import lombok.Data;

@Data
public class OrderFileDto {
    private Integer fileType;
    private Long orderId;
    private String ocrCarNo;
    private List<OrderFileItemDto> orderFileItemDtoList;
}
