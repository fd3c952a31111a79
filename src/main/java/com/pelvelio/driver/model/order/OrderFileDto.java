/*
 * Lombok data holder pairing an order and a file type with a list of file items.
 */
package com.pelvelio.driver.model.order;

import java.util.List;

import lombok.Data;

@Data
public class OrderFileDto {
    private Integer fileType;
    private Long orderId;
    private List<OrderFileItemDto> orderFileItemDtoList;
}
