/*
 * Holds a damage record's fields without its own id; the constructor copies them from a
 * WorkDamage, and Lombok generates accessors, equals, hashCode and toString.
 */
package com.pelvelio.common.model.order;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Needed because declaring the copy constructor below removes Java's implicit no-argument
 * constructor.
 */
@Data
@NoArgsConstructor
public class WorkDamageDto {
    //订单ID
    private Long orderId;
    //订单号
    private String orderNo;
    //配件ID
    private Long partId;
    //配件名称
    private String partName;
    //部位 id
    private Integer position;
    //X 坐标
    private Double positionX;
    //Y 坐标
    private Double positionY;
    //受损ID
    private Long damageId;
    //受损
    private String damageName;
    //受损 flag
    private String damageFlag;

    /**
     * Copies every field except id through getters; a null argument throws NullPointerException.
     */
    public WorkDamageDto(WorkDamage workDamage){
        this.orderId=workDamage.getOrderId();
        this.orderNo=workDamage.getOrderNo();
        this.partId=workDamage.getPartId();
        this.partName=workDamage.getPartName();
        this.position=workDamage.getPosition();
        this.positionX=workDamage.getPositionX();
        this.positionY=workDamage.getPositionY();
        this.damageId=workDamage.getDamageId();
        this.damageName=workDamage.getDamageName();
        this.damageFlag=workDamage.getDamageFlag();
    }

}
