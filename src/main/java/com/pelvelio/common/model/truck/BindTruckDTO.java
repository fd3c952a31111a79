/*
 * Mutable bean pairing a driver id and name with a truck id, with Lombok-generated accessors,
 * equality and toString.
 */
package com.pelvelio.common.model.truck;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * BindTruckDTO
 */

@ToString
@Getter
@Setter
@EqualsAndHashCode
public class BindTruckDTO {
    private Long driverId;

    private Long truckId;

    private String driverName;
}
