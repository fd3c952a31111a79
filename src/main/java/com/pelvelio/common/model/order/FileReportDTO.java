/*
 * Carries a report about an order's image: the order and image ids, an integer reason type and a
 * free-text remark.
 */
package com.pelvelio.common.model.order;

import lombok.Data;

@Data
public class FileReportDTO {
    /**
     * 订单id
     */
    private Long orderId;

    /**
     * 图片id
     */
    private Long imageTemId;

    /**
     * 原因类型
     */
    private Integer reason;

    /**
     * 原因描述
     */
    private String remark;
}
