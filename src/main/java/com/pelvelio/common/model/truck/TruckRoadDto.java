/*
 * Holds a road segment as plain data: its id, its name, the longitude and latitude of its split
 * point, and a text status, with accessors generated by Lombok.
 */
package com.pelvelio.common.model.truck;

import lombok.Data;

@Data
public class TruckRoadDto {
    /**
     * 路段id
     */
    private Long id;
    /**
     * 路段名称
     */
    private String address;
    /**
     * 从段分段点经度
     */
    private Double trunLng;
    /**
     * 从段分段点纬度
     */
    private Double trunLat;
    /**
     * 状态
     */
    private String status;



}
