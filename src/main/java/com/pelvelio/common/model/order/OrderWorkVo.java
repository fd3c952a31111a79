/*
 * Plain data holder for one order's vehicle identifiers, prices, distances, service settings and
 * odometer readings; it has no logic of its own, and Lombok's @Data supplies the accessors and
 * object methods.
 */
package com.pelvelio.common.model.order;

import java.math.BigDecimal;

import lombok.Data;

/**
 * The generated equals and hashCode compare every field, nulls included.
 */
@Data
public class OrderWorkVo {
	
	private Long orderId;

	private String carNo;

	private String vinNo;

	/**
	 * BigDecimal equality also checks scale, so 5.0 and 5.00 make two otherwise identical objects
	 * unequal.
	 */
	private BigDecimal depositPrice;

	private BigDecimal agreementPrice;//约定提车价格
	
	private BigDecimal overDistanceAmount;//超远费

	private BigDecimal orderPrice;

	private BigDecimal ownerPayPrice;

	private BigDecimal freeTrailDistance;
	
	private BigDecimal reachDistance;

	private BigDecimal trailDistance;

	private BigDecimal totalDistance;
	
	private BigDecimal overDistance;

	private Long trainId;

	private Integer backPassPayType;

	private Integer emptyPassPayType;

	private Integer passSettlementType;
	
	private Integer isOwnExpense;
	
	private Integer serviceId;
	
	private String serviceName;
	
	private Integer serviceType;
	
	private Integer calculateType;//计费类型

	private BigDecimal startOdometer;
	
	private BigDecimal arrivedWorkOdometer;
	
	private BigDecimal arrivedTargetOdometer;
}
