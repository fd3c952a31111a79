/*
 * Lombok @Data bean holding a name, an integer position, X/Y preview coordinates and a nested list
 * of CarDamageVo entries.
 */
package com.pelvelio.common.model.conf;

import java.util.List;

import lombok.Data;

@Data
public class CarPartVo {
    private Long id;

    /**
     * 名称
     */
    private String name;

    /**
     * 位置
     */
    private Integer position;

    /**
     * 预览坐标，X轴
     */
    private Double positionX;

    /**
     * 预览坐标，Y轴
     */
    private Double positionY;

    /**
     * 备注
     */
    private String remark;

    /**
     * 车损伤列表
     */
    private List<CarDamageVo> carDamageVoList;

    /**
     * Boxed, so this is null until it is set.
     */
    private Boolean selected;

}
