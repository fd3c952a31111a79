/*
 * Lombok @Data summary of a driver's truck, open order count and last reported position, with a
 * derived work status and the time elapsed since the position was reported.
 */
package com.pelvelio.common.model.user;

import com.pelvelio.common.util.DateUtil;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class DriverMyVO {
    Long truckId;
    String truckNo;
    Integer orderDoNum;
    private Integer positionType;
    private BigDecimal driveDistance;
    private String positionAddress;
    private String positionTime;

    /**
     * orderDoNum must be non-null because it is unboxed. A count of 0 gives 空闲 and any other count
     * gives 执单中.
     */
    public String getWorkStatus() {
        return orderDoNum == 0 ? "空闲" : "执单中";
    }

    /**
     * Passes positionTime and 4 to DateUtil, and returns null when no position time is set.
     */
    public String getPositionDuration() {
        return positionTime == null ? null : DateUtil.getFitTimeSpanByNow(positionTime, 4);
    }
}
