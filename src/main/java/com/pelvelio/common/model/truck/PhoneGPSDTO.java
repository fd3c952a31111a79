/*
 * Mutable bean for one GPS report: coordinates, direction, velocity, mileage, plate number, send
 * time and integer state fields, with Lombok-generated accessors, equality and toString.
 */
package com.pelvelio.common.model.truck;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * PhoneGPSDTO
 */

@ToString
@Getter
@Setter
@EqualsAndHashCode
public class PhoneGPSDTO {
    private Long gpsid;

    private String remark;

    private Integer alarmstate;

    private Integer direction;

    private Double latitude;

    private String location;

    private Double longitude;

    private Double mileage;

    private String plateno;

    /**
     * The send time is held as plain text, not a parsed date.
     */
    private String sendtime;

    private Integer status;

    private Integer valid;

    private Double velocity;
}
