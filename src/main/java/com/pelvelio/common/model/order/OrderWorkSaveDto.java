/*
 * Holds what is sent when a work order is saved: order and locomotive identifiers, total and
 * per-leg distances, surcharges, other fees with a remark, and a return status. Lombok's @Data
 * generates the accessors. The class only carries these values and does no calculation itself.
 */
package com.pelvelio.common.model.order;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 保存工作单
 */
@Data
public class OrderWorkSaveDto {
    /**
     * 订单id
     */
    private Long orderId;
    /**
     * 工作单编号
     */
    private String workOrderNo;
    /**
     * 机车编号
     */
    private String carNo;
    private String vinNo;
    /**
     * 机车id
     */
    private Long trainId;
    /**
     * 总行驶公里
     */
    private BigDecimal totalDistance;
    /**
     * 达到接车地点距离（默认）
     */
    private BigDecimal reachDistance;
    /**
     * 送到指定地点距离（默认）
     */
    private BigDecimal trailDistance;
    /**
     * 带挂到达附加费
     */
    private BigDecimal backPassAmount;
    /**
     * 空车行驶附加费
     */
    private BigDecimal emptyPassAmount;
    /**
     * 其它费用
     */
    private BigDecimal otherAmount;
    /**
     * 其它费用的备注
     */
    private String remark;
    /**
     * 回段状态
     */
    private Integer paicFinishStatus;

}
