/*
 * Carries one assessment order's details for the driver view: identifiers, owner and vehicle data,
 * handling flags, the service location with coordinates, the chosen service, status flags and
 * nested customer info. Lombok's @Data generates the accessors, equals, hashCode and toString, so
 * the class has no logic of its own.
 */
package com.pelvelio.common.model.assess;

import lombok.Data;

/**
 * 订单详情
 */
@Data
public class AssessDetailDriverVO {

    private Long assessId;

    private String assessNo;

    private Long caseId;

    private String caseNo;

    private Long ownerId;

    private String ownerName;

    private String ownerPhone;

    private String carNo;

    private String vinNo;

    /**
     * Id of the car model whose name is held in trainName.
     */
    private Long trainId;
    /**
     * 车款名称
     */
    private String trainName;
    /**
     * 手刹要求（0 否，1 是）
     */
    private Integer handbrakeStatus;
    /**
     * 空挡要求（0 否，1 是）
     */
    private Integer isNeutral;
    /**
     * 地库要求（0 否，1 是）
     */
    private Integer isUnderground;

    /**
     * Province, city and district each come as an id and name pair, and nothing here keeps the two
     * in step.
     */
    private Long workProvinceId;

    private String workProvinceName;

    private Long workCityId;

    private String workCityName;

    private Long workDistrictId;

    private String workDistrictName;


    private String workAreaFullName;
    /**
     * 客户服务位置
     */
    private String workAddress;
    /**
     * 工作地址经度
     */
    private Double workLng;
    /**
     * 工作地址纬度
     */
    private Double workLat;
    /**
     * 服务产品
     */
    private Long serviceId;
    /**
     * 与主产品关系（0 加装产品，1 主产品）
     */
    private Integer serviceType;
    /**
     * 服务名称
     */
    private String serviceName;
    /**
     * 备注说明
     */
    private String remark;
    /**
     * 订单状态
     */
    private Integer assessStatus;

    /**
     * Creation time is held as a string, so its format is whatever the code that fills this object
     * uses.
     */
    private String createdTime;
    /**
     * 当前距离(坐标换算)
     */
    private Double currentDistance;
    /**
     * 客户信息
     */
    private AssessCustomerInfoVO assessCustomerInfoVO;

    private Integer evaluateStatus;

    /**
     * 是否已获取二维码（1 是，0 否）
     */
    private Integer isCodeUrl;

    /**
     * 二维码
     */
    private String codeUrl;

    /**
     * 是否外协
     */
    private Integer isPaic;

    /**
     * 外协到达施救地点
     */
    private Integer paicArriveStatus;

    /**
     * 外协送达至完成地点
     */
    private Integer paicFinishStatus;
}
