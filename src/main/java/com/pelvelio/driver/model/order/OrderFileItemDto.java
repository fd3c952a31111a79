/*
 * Lombok data holder pairing one imageTemId with its qiniuUrls string.
 */
package com.pelvelio.driver.model.order;

import lombok.Data;

@Data
public class OrderFileItemDto {
    private Long imageTemId;
    private String qiniuUrls;
}
