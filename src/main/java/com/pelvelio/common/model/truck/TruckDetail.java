/*
 * Holds one truck's details as a flat, mutable record. It covers identity and plate, current GPS
 * position and speed, owning and dispatching departments, the assigned driver, tracking-device and
 * SIM data, mileage and expiry figures, departure region, empty-run figures and audit fields. It
 * has no behaviour of its own: callers fill it through setters and read it through getters, so any
 * field stays null until set. Times and dates are kept as strings and ids as boxed numbers, so no
 * parsing or range check happens here. The work status is a string, so codes such as 20 and 50 are
 * held as text rather than integers.
 */
package com.pelvelio.common.model.truck;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters and setters for every field, plus equals, hashCode and toString over
 * all fields. With no final fields, the generated constructor takes no arguments. Two instances
 * with the same field values therefore compare equal and hash alike, which matters if they are put
 * in sets or used as map keys.
 */
@Data
public class TruckDetail {

    /**
     * 车辆ID
     */
    private Long id;

    /**
     * 车牌号
     */
    private String truckNo;

    /**
     * 车辆类型
     */
    private Integer truckType;

    /**
     * 车辆类型ID
     */
    private Long truckTypeId;

    /**
     * 车牌颜色
     */
    private Integer plateColor;

    /**
     * 车辆状态(定位类型)
     */
    private Integer positionType;

    /**
     * 行驶方向
     */
    private Integer direction;

    /**
     * 上报时间
     */
    private String positionTime;

    /**
     * 所属部门ID
     */
    private Long ownDeptId;

    /**
     * 所属部门
     */
    private String ownDeptName;

    /**
     * 使用部门ID;调度部门ID
     */
    private Long usingDeptId;

    /**
     * 调度部门
     */
    private String usingDeptName;

    /**
     * 车辆行进速度;当前速度
     */
    private BigDecimal currentSpeed;

    /**
     * 驾驶员id
     */
    private Long currentDriver;

    /**
     * 驾驶员姓名
     */
    private String currentDriverName;
    /**
     * 联系电话
     */
    private String phone;

    /**
     * 当前所在地点
     */
    private String currentAreaFullName;

    /**
     * 当前经度
     */
    private Double currentLng;

    /**
     * 当前纬度
     */
    private Double currentLat;

    /**
     * 所在站点ID
     */
    private Integer station;

    /**
     * 站点级别
     */
    private Long stationLevelId;

    /**
     * 车辆状态(车辆真实状态)
     */
    private Integer status;

    /**
     * 司机接单状态;车的状态（20：接单中；50：已驳回）
     */
    private String workStatus;
    /**
     * 型号(车辆对应GPS设备号)
     */
    private String gpsDeviceNo;

    /**
     * SIM卡号
     */
    private String simNo;

    /**
     * 主链路IP
     */
    private String simIp;

    /**
     * 行驶里程
     */
    private BigDecimal driveDistance;

    /**
     * 购买日期
     */
    private String buyTime;

    /**
     * 到期时间
     */
    private String vehicleTime;

    /**
     * 车辆里程
     */
    private BigDecimal vehicleDistance;

    /**
     * 到期前剩余里程提醒
     */
    private BigDecimal vehicleDistanceRange;

    /**
     * 商户号
     */
    private Long tenantId;

    /**
     * 乐观锁版本号
     */
    private Integer revision;

    /**
     * 创建人
     */
    private Integer createdBy;

    /**
     * 创建时间
     */
    private String createdTime;

    /**
     * 更新人
     */
    private String updatedBy;

    /**
     * 更新时间
     */
    private String updatedTime;

    /**
     * 省
     */
    private Long provinceId;

    /**
     * 市
     */
    private Long cityId;

    /**
     * 区
     */
    private Long countyId;

    /**
     * 是否签到[0:否1是]
     */
    private Integer signOn;

    /**
     * 部门类型(1-公司,2-网络,3-营业厅,4-中心,5-接单中心,6-信息查此,7-调度中心)
     */
    private Integer deptType;

    /**
     * 开始空驶时间
     */
    private BigDecimal emptyStart;

    /**
     * 出发-省
     */
    private Long depProvinceId;

    /**
     * 出发-省
     */
    private String depProvinceName;

    /**
     * 出发-市
     */
    private Long depCityId;

    /**
     * 出发-市
     */
    private String depCityName;

    /**
     * 出发-区
     */
    private Long depCountyId;

    /**
     * 出发-区
     */
    private String depCountyName;

    /**
     * 空驶距离
     */
    private BigDecimal emptyDistance;
    /**
     * 返回用车地点经度
     */
    private Double returnLng;
    /**
     * 返回用车地点纬度
     */
    private Double returnLat;
    /**
     * 是否授权(0:否;1:是)
     */
    private Integer isCertification;

}
