/*
 * Lombok bean that pairs a truck id with a manager's id and name.
 */
package com.pelvelio.common.model.truck;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class TruckApplyDto {

    private Long truckId;

    private Long managerId;

    private String managerName;
}
