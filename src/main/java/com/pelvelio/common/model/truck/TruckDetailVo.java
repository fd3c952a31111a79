/*
 * Holds one truck's detail record: identity, plate, owning and using departments, current driver,
 * live position and speed, device and SIM numbers, mileage, return-trip location and audit fields.
 * Lombok generates the accessors, and the only hand-written logic joins the names of the attached
 * service relations into one comma-separated string when asked.
 */
package com.pelvelio.common.model.truck;

import com.xuexiang.xutil.common.CollectionUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class TruckDetailVo {

    /**
     * 主键id
     */
    private Long id;

    /**
     * 车牌号码
     */
    private String truckNo;

    /**
     * 车型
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
     * 定位类型
     */
    private Integer positionType;

    /**
     * 方向
     */
    private Integer direction;

    /**
     * 位置时间
     */
    private String positionTime;

    /**
     * 所属部门ID
     */
    private Long ownDeptId;

    /**
     * 所属部门名称
     */
    private String ownDeptName;

    /**
     * 当前使用部门ID
     */
    private Long usingDeptId;

    /**
     * 当前使用部门名称
     */
    private String usingDeptName;

    /**
     * 实时速度
     */
    private BigDecimal currentSpeed;

    /**
     * 当前驾驶员
     */
    private Long currentDriver;

    /**
     * 驾驶员姓名
     */
    private String currentDriverName;

    /**
     * 驾驶员手机号码
     */
    private String phone;

    /**
     * 当前区域
     */
    private String currentAreaFullName;

    /**
     * 实时经度
     */
    private Double currentLng;

    /**
     * 实时纬度
     */
    private Double currentLat;

    /**
     * 车辆状态
     */
    private Integer station;

    /**
     * 车辆当前状态ID
     */
    private Long stationLevelId;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 工作状态
     */
    private String workStatus;

    /**
     * GPS设备号码
     */
    private String gpsDeviceNo;

    /**
     * SIM卡号码
     */
    private String simNo;

    /**
     * SIM卡IP地址
     */
    private String simIp;

    /**
     * 累计行驶里程，单位千米
     */
    private BigDecimal driveDistance;


    /**
     * 购买日期
     */
    private String buyTime;
    /**
     * 入场时间
     */
    private String vehicleTime;
    /**
     * 入场里程
     */
    private BigDecimal vehicleDistance;
    /**
     * 入场后行驶里程
     */
    private BigDecimal vehicleDistanceRange;

    /**
     * 所属租户id
     */
    private Long tenantId;

    /**
     * 版本号
     */
    private Integer revision;

    /**
     * 创建用户id
     */
    private Integer createdBy;

    /**
     * 创建时间
     */
    private String createdTime;

    /**
     * 修改用户id
     */
    private String updatedBy;

    /**
     * 修改时间
     */
    private String updatedTime;

    /**
     * 省代码
     */
    private Long provinceId;

    /**
     * 市代码
     */
    private Long cityId;

    /**
     * 区域code
     */
    private Long countyId;

    /**
     * 签到状态：0未签到车辆 1已签到车辆
     */
    private Integer signOn;

    /**
     * 车主类型：1个人 2企业
     */
    private Integer deptType;

    /**
     * 车辆空车起步费
     */
    private BigDecimal emptyStart;

    /**
     * 返程省级行政区ID
     */
    private Long depProvinceId;

    /**
     * 返程省
     */
    private String depProvinceName;
    /**
     * 返程市级行政区ID
     */
    private Long depCityId;
    /**
     * 返程市手动输入名字
     */
    private String depCityName;

    /**
     * 返程区县级行政区ID
     */
    private Long depCountyId;

    /**
     * 返程区县手动输入名字
     */
    private String depCountyName;

    /**
     * 返程空驶里程,距离,单位：千米
     */
    private BigDecimal emptyDistance;

    /**
     * 返程定位点，经度
     */
    private Double returnLng;

    /**
     * 返程定位点，纬度
     */
    private Double returnLat;

    /**
     * 审核状态:0未提交，1待审核，2审核失败，3禁用，4.审核通过
     */
    private Integer isCertification;

    /**
     * Service relations attached to this truck; getServiceNames reads only each element's service
     * name from this list.
     */
    private List<TruckServiceRelation> services;

    /**
     * 服务名称，以逗号分隔
     */
    public String getServiceNames() {
        // Starts empty so that an empty list of services yields an empty string rather than null.
        String serviceNames = "";
        if (!CollectionUtils.isEmpty(services)) {
            for (TruckServiceRelation service : services) {
                // The test is on the text built so far, not on the loop position, so a leading
                // empty name is replaced by the next one: names "", "A" give "A", while an empty
                // name later on still adds a comma.
                if (StringUtils.isEmpty(serviceNames)) {
                    serviceNames= service.getServiceName();
                }else {
                    // Joins in list order: names A, B, C give "A", then "A,B", then "A,B,C", with
                    // no trailing comma.
                    serviceNames = serviceNames + "," + service.getServiceName();
                }
            }
        }
        return serviceNames;
    }
}
