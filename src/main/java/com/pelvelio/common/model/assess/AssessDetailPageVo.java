/*
 * Flat serializable holder of assessment data spanning case, owner, vehicle, service, driver,
 * truck, status flags, prices, dispatch and location; it carries no logic of its own.
 */
package com.pelvelio.common.model.assess;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so any added
 * field also changes equality and the printed form.
 */
@Data
public class AssessDetailPageVo implements Serializable {
    private String assessId;
    private String assessNo;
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
    private String serviceName;
    private Long driverId;
    private String driverName;
    private String driverPhone;
    private Long truckId;
    private String truckNo;
    /**
     * The flags here and below are Integer, so null means unset and is distinct from 0.
     */
    private Integer uploadStatus; // 上传凭证：0-未上传，1-已上传
    private Integer evaluateStatus; // 是否评价：0-未评价，1-已评价
    private Integer isDriverContact; // 是否联系车主：0-否，1-是
    private Integer isDispatcherContact; // 调度是否联系车主：0-否，1-是
    private Integer assessStatus;
    private String remark;
    private Integer isNewRemark;//是否新备注：0-否，1-是
    private Integer sort;

    /**
     * Money uses BigDecimal to avoid binary rounding, while depositPrice and depositPayed further
     * down are held as String.
     */
    private BigDecimal assessPrice;
    private Integer payType;
    private BigDecimal foreignAmount;
    private Date createdTime;
    private Date updatedTime;
    private Double currentDistance;
    private String generatorName;
    private String dispatcherName;
    private Integer isAppoint; // 是否预约：1-是，0-否
    private Date appointTime; // 预约时间
    private Integer isSelf;//是自接
    private Long dispatchDeptId;
    private String dispatchDeptName;
    private String depositPrice;
    private String depositPayed;
    private String result;
    /**
     * Both coordinates are boxed Double, so either can be null independently.
     */
    private Double workLng;
    private Double workLat;
    private Integer isEmpty;//是否空车订单，0-否，1-是
    private Integer isForeignCreated; // 是否对外创建 0-否，1-是
    private Long produceId;
    private String assessDeptName;
    private String process;
    /**
     * Whole minutes, so 90 means an hour and a half.
     */
    private Integer finishTime; // 完成评估到上传时长  单位minute

    private Long priceId;

    private String priceName;
}
