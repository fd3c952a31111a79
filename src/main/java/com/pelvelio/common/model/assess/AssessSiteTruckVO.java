package com.pelvelio.common.model.assess;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AssessSiteTruckVO {

    /** id */
    private Long id;

    /** 车牌号 */
    private String truckNo;

    /** 车辆类型 */
    private Integer truckType;

    /** 车辆车体id */
    private Long truckTypeId;

    /** 车牌颜色 */
    private Integer plateColor;

    /** 所属站点 */
    private Long ownDeptId;

    /** 所属站点名称 */
    private String ownDeptName;

    /** 当前时速 */
    private BigDecimal currentSpeed;

    /** 当前驾驶员 */
    private Long currentDriver;

    /** 当前驾驶员名称 */
    private String currentDriverName;

    /** 手机号 */
    private String phone;

    /** 当前位置名称 */
    private String currentAreaFullName;

    /** 当前位置经度 */
    private Double currentLng;

    /** 当前位置纬度 */
    private Double currentLat;

    /** 运行状态 */
    private String workStatus;

    /** 签到状态 */
    private Integer signOn;

    /** 当前里程 */
    private Double currentDistance;

    /** 调配距离 */
    private Double assessDistance;

    /** 回仓里程 */
    private Double returnDistance;

    /** 回仓经度 */
    private Double returnLng;

    /** 回仓纬度 */
    private Double returnLat;

    /** 派送省份id */
    private Long depProvinceId;
    /** 派送城市id */
    private Long depCityId;
    /** 派送城市名称 */
    private String depCityName;
    /** 派送区县id */
    private Long depCountyId;

    /**行驶方向**/
    private Integer direction;
    /**部门类型**/
    private Integer deptType;

    /** 定位类型 **/
    private Integer positionType;

    /** 定位时间 **/
    private String positionTime;

    /** 行驶里程 **/
    private BigDecimal driveDistance;

    /** 站点分类id **/
    private Long stationLevelId;

}
