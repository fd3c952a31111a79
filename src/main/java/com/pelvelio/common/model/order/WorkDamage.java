package com.pelvelio.common.model.order;

import lombok.Data;

@Data
public class WorkDamage {

    /**
     * Record id; WorkDamageDto copies every other field of this class but never this one.
     */
    private Long id;
    //订单ID
    private Long orderId;
    //订单号
    private String orderNo;
    //配件ID
    private Long partId;
    //配件名称
    private String partName;
    //受损ID
    private Long damageId;
    //受损
    private String damageName;
    //受损 flag
    private String damageFlag;
    //部位 id
    private Integer position;
    //X 坐标
    private Double positionX;
    //Y 坐标
    private Double positionY;


}
