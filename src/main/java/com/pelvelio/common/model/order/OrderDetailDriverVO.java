/*
 * Carries the order details shown to a driver: order, case, owner, vehicle, service location,
 * destination, service type, status and customer data, as flat fields plus one nested customer
 * object. It has no logic of its own, and Lombok's @Data supplies the accessors, equals, hashCode
 * and toString over every field.
 */
package com.pelvelio.common.model.order;

import lombok.Data;

@Data
public class OrderDetailDriverVO {
    /**
     * Every field uses a boxed type, so an unset value stays null rather than zero, and callers
     * reading numbers must handle null.
     */
    private Long orderId;
    private String orderNo;

    private Long caseId;
    private String caseNo;

    private Long ownerId;
    private String ownerName;
    private String ownerPhone;

    /**
     * 车牌
     */
    private String carNo;
    /**
     * 车辆识别码
     */
    private String vinNo;

    /**
     * Ids and display names sit side by side here and in the place fields below. Nothing in this
     * class keeps them in step, so whoever fills one must fill the other.
     */
    private Long trainId;
    private String trainName;

    /**
     * 是否是贵重车
     */
    private Integer isValuable;
    /**
     * 车辆类型
     */
    private Integer carType;

    /**
     * 手刹状态
     */
    private Integer handbrakeStatus;
    /**
     * 是否空档
     */
    private Integer isNeutral;
    /**
     * 是否地下车库
     */
    private Integer isUnderground;

    /**
     * 服务地点省份id
     */
    private Long workProvinceId;
    private String workProvinceName;
    /**
     * 服务地点城市id
     */
    private Long workCityId;
    private String workCityName;
    /**
     * 服务地点县区id
     */
    private Long workDistrictId;
    private String workDistrictName;
    /**
     * 服务地点地区全名
     */
    private String workAreaFullName;
    /**
     * 服务地点
     */
    private String workAddress;
    /**
     * 服务地点经度
     */
    private Double workLng;
    /**
     * 服务地点纬度
     */
    private Double workLat;

    /**
     * 目的地省份id
     */
    private Long targetProvinceId;
    private String targetProvinceName;
    /**
     * 目的地城市id
     */
    private Long targetCityId;
    private String targetCityName;
    /**
     * 目的地县区id
     */
    private Long targetDistrictId;
    private String targetDistrictName;
    /**
     * 目的地地区全名
     */
    private String targetAreaFullName;
    /**
     * 目的地地点
     */
    private String targetAddress;
    /**
     * 目的地联系人
     */
    private String targetLinkman;
    /**
     * 目的地联系人电话
     */
    private String targetPhone;
    /**
     * 目的地经度
     */
    private Double targetLng;
    /**
     * 目的地纬度
     */
    private Double targetLat;

    /**
     * Service id, type code and name are set separately, and none is derived from another here.
     */
    private Long serviceId;
    /**
     * 服务类型
     */
    private Integer serviceType;
    private String serviceName;

    /**
     * 备注
     */
    private String remark;

    /**
     * 订单状态
     */
    private Integer orderStatus;
    /**
     * Creation time is held as text, not a date type, so its format is whatever the filling code
     * writes.
     */
    private String createdTime;

    /**
     * 当前位置距离订单服务地点的距离
     */
    private Double currentDistance;

    /**
     * 客户信息
     */
    private OrderCustomerInfoVO orderCustomerInfoVO;

    /**
     * 评价状态
     */
    private Integer evaluateStatus;

    /**
     * 是否生成过urlcode
     */
    private Integer isCodeUrl;

    /**
     * code链接
     */
    private String codeUrl;

    /**
     * 是否派挑件订单
     */
    private Integer isPaic;
    /**
     * 是否到达首个服务地点
     */
    private Integer paicArriveStatus;
    /**
     * 是否完成首个服务地点服务
     */
    private Integer paicFinishStatus;

    /**
     * 订单来源
     */
    private Integer orderSource;

    /**
     * 是否已关闭
     */
    private Integer closed;
}
