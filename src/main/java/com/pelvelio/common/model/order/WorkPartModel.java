/*
 * Places one part of a transport order on its image by x/y position, linking it to a damage record
 * and its damage entries.
 */
package com.pelvelio.common.model.order;

import java.util.List;

import lombok.Data;

@Data
public class WorkPartModel {
    /**
     * 订单id
     */
    private Long orderId;
    /**
     * 运输单号
     */
    private String orderNo;
    /**
     * 零件id
     */
    private Long partId;
    /**
     * 零件名称
     */
    private String partName;
    /**
     * 零件图片 x轴位置
     */
    private Double positionX;
    /**
     * 零件图片y轴位置
     */
    private Double positionY;
    /**
     * 损伤表id
     */
    private Long damageId;
    /**
     * 零件损伤
     */
    private List<WorkDamageDto> workDamageDtos;
}
