/*
 * Holds one order's detail as flat fields covering case, owner, vehicle, service, driver, truck,
 * dispatch, price, complaint and expense data, with no logic beyond the accessors Lombok
 * generates.
 */
package com.pelvelio.common.model.order;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; equality compares every field,
 * not just orderId.
 */
@Data
public class OrderDetailPageVo {
    /**
     * Fields use wrapper types, so any unset value stays null, and unboxing one, e.g. orderStatus
     * into an int, needs a null check first.
     */
    private Long orderId;

    private String orderNo;

    private String caseNo;

    private String customerName;

    private String caseId;

    private Long ownerId;

    private String ownerName;

    private String ownerPhone;

    private String carNo;

    private String vinNo;

    private String workAddress;

    private String targetAddress;

    private Long serviceId;

    private Integer serviceType;

    private Integer recommendWorkDuration;

    private String serviceName;

    private Long driverId;

    private String driverName;

    private String driverPhone;

    private Long truckId;

    private String truckNo;

    private Integer expressTime;

    private Integer uploadStatus;

    private Integer evaluateStatus;

    private Integer isDriverContact;

    private Integer isDispatcherContact;

    private Integer orderStatus;

    private String remark;

    private Integer isNewRemark;

    private Integer sort;

    /**
     * Money is BigDecimal for exact decimals, yet depositPrice and depositPayed are strings that
     * must be parsed before arithmetic.
     */
    private BigDecimal orderPrice;

    private Integer payType;

    private BigDecimal foreignAmount;

    /**
     * Timestamps are stored as strings; nothing here parses or checks their format.
     */
    private String createdTime;

    private String updatedTime;

    private String dispatchTime;

    private Double currentDistance;

    private String generatorName;

    private String dispatcherName;

    private Integer isAppoint;

    private String appointTime;

    private Integer isSelf;

    private Long dispatchDeptId;

    private String dispatchDeptName;

    private String depositPrice;

    private String depositPayed;

    private String result;

    private Double workLng;

    private Double workLat;

    private Integer isEmpty;

    private Integer isForeignCreated;

    private Integer complaintType;

    private Integer complaintStatus;

    private String complaintRemark;

    private Integer currentUseTime;

    private Integer isPaic;

    private BigDecimal expensePrice;

    private String expenseCheckRemark;

    private Integer expenseStatus;

    private Integer orderSource;

    private Integer closed;

}
