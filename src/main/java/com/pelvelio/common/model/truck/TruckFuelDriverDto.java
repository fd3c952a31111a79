/*
 * Monthly reading for one truck, holding the meter photo, meter value and distance driven, with
 * accessors generated by Lombok.
 */
package com.pelvelio.common.model.truck;

import lombok.Data;

@Data
public class TruckFuelDriverDto {

    private Long id;
    // 月
    private String month;
    // 车辆id
    private Long truckId;
    // 车牌号
    private String truckNo;
    // 仪表照片
    private String boardPic;
    // 仪表数值
    private Double board;
    // 行驶里程
    private Double monthMileage;
}
