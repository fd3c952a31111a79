/*
 * Carries one truck's record as plain data: identity and plate, owning and using departments,
 * current driver and phone, live speed, heading and coordinates, area, status, GPS device and SIM
 * details, and mileage figures. It holds no logic. Lombok generates the accessors, so callers fill
 * and read the fields directly, and every field stays null until it is set.
 */
package com.pelvelio.common.model.truck;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class TruckInfoVO {
    /**
     * 车辆id
     */
    private Long id;
    /**
     * 车牌号码
     */
    private String truckNo;
    /**
     * 车辆类型
     */
    private Integer truckType;
    /**
     * 车牌颜色
     */
    private Integer plateColor;
    /**
     * 定位类型
     */
    private Integer positionType;
    /**
     * 方向
     */
    private Integer direction;
    /**
     * 所属部门
     */
    private Long ownDeptId;
    /**
     * 所属部门
     */
    private String ownDeptName;
    /**
     * 使用部门
     */
    private Long usingDeptId;
    /**
     * 使用部门
     */
    private String usingDeptName;
    /**
     * 当前速度
     */
    private BigDecimal currentSpeed;
    /**
     * 当前驾驶员id
     */
    private Long currentDriver;
    /**
     * 当前驾驶员姓名
     */
    private String currentDriverName;
    /**
     * 电话
     */
    private String phone;
    /**
     * 区域编码
     */
    private String currentAreaId;
    /**
     * 区域名称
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
     * 车辆状态
     */
    private Integer status;
    /**
     * 工作状态
     */
    private String workStatus;
    /**
     * gps设备编号
     */
    private String gpsDeviceNo;
    /**
     * sim卡号
     */
    private String simNo;

    /**
     * sim卡Ip
     */
    private String simIp;
    /**
     * 行驶里程
     */
    private BigDecimal driveDistance;
    /**
     * 购买时间
     */
    private String buyTime;

    //公车发动机时间
    private Date vehicleTime;

    /**
     * Distance values use BigDecimal, which keeps decimal amounts exact instead of rounding them
     * as a double would.
     */
    private BigDecimal vehicleDistance;


    private BigDecimal vehicleDistanceRange;

}
