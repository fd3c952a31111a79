/*
 * Lombok @Data holder for a truck owner's location data: user, address, coordinates, truck status,
 * current area and distance to the cargo owner.
 */
package com.pelvelio.common.model.truck;

import lombok.Data;

/**
 * Description: 货源的车辆拥有者数据类<br/>
 */
@Data
public class TruckRoadVo {

    private Long id;
    private Long userId;
    private String address;
    //经度
    private Double trunLng;
    //纬度
    private Double trunLat;
    //车辆状态
    private String status;
    //当前车辆行政区
    private String currentAreaFullName;
    //车辆司机位置与货主位置之间的距离
    private Double distince;

}
