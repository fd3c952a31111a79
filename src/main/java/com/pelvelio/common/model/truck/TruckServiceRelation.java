/*
 * Lombok @Data entity that links a truck (truckId) to a service (serviceId), with the service name
 * and type.
 */
package com.pelvelio.common.model.truck;

import lombok.Data;

/**
 * Description: 用户车辆服务类型实体<br/>
 */

@Data
public class TruckServiceRelation {

    private Long id;

    private Long truckId;

    private Long serviceId;

    private String serviceName;

    private Integer type;
}
