/*
 * Mutable bean pairing a service id with its name; Lombok generates accessors, equality and
 * toString.
 */
package com.pelvelio.common.model.truck;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * ServiceDto
 */

@ToString
@Getter
@Setter
@EqualsAndHashCode
public class ServiceDto {
    private Long serviceId;

    private String serviceName;
}
