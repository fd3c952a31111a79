/*
 * Lombok-generated data holder for saving assessment work: vehicle plate and frame numbers, work
 * distance, extra amounts, a remark and service ids, with @Data accessors.
 */
package com.pelvelio.common.model.assess;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AssessWorkSaveDto {

    private Long assessId;

    private String workAssessNo;
    /**
     * 车牌号
     */
    private String carNo;
    /**
     * 车架号
     */
    private String vinNo;
    /**
     * 作业距离
     */
    private BigDecimal reachDistance;

    private BigDecimal emptyPassAmount;

    private BigDecimal otherAmount;

    private String remark;

    private Integer isAll;

    private String serviceIds;
}
