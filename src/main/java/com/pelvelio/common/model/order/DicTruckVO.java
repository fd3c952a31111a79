/*
 * Holds a vehicle record; toString returns only the plate number, so any display that prints the
 * object shows just that.
 */
package com.pelvelio.common.model.order;

import lombok.Data;

/**
 * 车辆信息
 */
@Data
public class DicTruckVO {
    /** 主键id */
    private Long id;

    /** 车牌号 */
    private String truckNo;

    /** 车辆类型 */
    private Integer truckType;

    /** 车辆牌号颜色 */
    private Integer plateColor;


    @Override
    public String toString(){
        return truckNo;
    }
}
