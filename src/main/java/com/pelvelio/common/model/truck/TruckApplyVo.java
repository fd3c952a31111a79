/*
 * Holds one truck application record in which the truck, the driver with department, and the
 * manager each appear as an id plus display name; Lombok generates accessors, equality and
 * toString.
 */
package com.pelvelio.common.model.truck;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class TruckApplyVo {
    private Long id;
    private Long truckId;
    private String truckNo;
    private Long driverId;
    private String driverName;
    private Long driverDeptId;
    private String driverDeptName;
    private Long managerId;
    private String managerName;
    private Integer applyStatus;
    private String createdTime;
}
