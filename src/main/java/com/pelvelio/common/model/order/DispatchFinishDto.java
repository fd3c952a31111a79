package com.pelvelio.common.model.order;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 调度完成传参
 */
@Data
public class DispatchFinishDto {

    /** 工单id */
    private Long orderId;

    /** 工单编号 */
    private String workOrderNo;

    /** 车牌号 */
    private String carNo;

    /** 车架号 */
    private String vinNo;

    /** 车型id */
    private Long trainId;

    /** 到达距离 */
    private BigDecimal reachDistance;

    /** 拖车距离 */
    private BigDecimal trailDistance;

    /** 备注 */
    private String remark;
}
