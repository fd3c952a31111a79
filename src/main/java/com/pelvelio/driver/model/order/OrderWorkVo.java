package com.pelvelio.driver.model.order;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Fields are nullable; unboxing an unset Integer code to int throws NullPointerException.
 */
@Data
public class OrderWorkVo {
    private Long orderId;
    private String carNo; //车牌号码
    private BigDecimal depositPrice;  //保证金
    private BigDecimal agreementPrice; //货主超公里费
    private BigDecimal overDistanceAmount;  //实际超公里费

    private BigDecimal orderPrice; //业务运费

    private BigDecimal ownerPayPrice; //最终用户运费

    private BigDecimal freeTrailDistance;//免费拖架公里
    private BigDecimal reachDistance;    //到达仓点后里程数
    private BigDecimal trailDistance;   // 拖挂仓点间取送的实际总里程数
    private BigDecimal totalDistance; //实际总公里数
    private BigDecimal overDistance; //超出公里数

    private Long trainId; // 车型
    /**
     * These codes are plain Integers with no range check in this class, so any value passes
     * through unchanged.
     */
    private Integer backPassPayType;// 回程压车方式
    private Integer emptyPassPayType;// 空驶压车方式
    private Integer passSettlementType; //压车结算方式
    private Integer isOwnExpense; //是否自费
    private Integer serviceType;// 业务类型
}
