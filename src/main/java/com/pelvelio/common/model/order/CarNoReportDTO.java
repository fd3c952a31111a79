package com.pelvelio.common.model.order;

import lombok.Data;

/**
 * 上报车牌号
 */
@Data
public class CarNoReportDTO {
    /** 工单id */
    private Long orderId;

    /** 车牌识别车牌号 */
    private String ocrCarNo;
}
