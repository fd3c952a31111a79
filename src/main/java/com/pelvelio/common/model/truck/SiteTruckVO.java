/*
 * Holds one truck's position, driver, distances and work state as a Lombok data bean. It adds a
 * label for the work status code and a one-line summary that joins the driver, the plate, the
 * current distance and that label.
 */
package com.pelvelio.common.model.truck;

import com.xuexiang.xutil.common.StringUtils;

import java.math.BigDecimal;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SiteTruckVO {

    private Long id;

    private String truckNo;

    private Integer truckType;

    private Long truckTypeId;

    private Integer direction;

    private Integer plateColor;

    private Integer positionType;

    private String positionTime;

    private Long ownDeptId;

    private String ownDeptName;

    private BigDecimal currentSpeed;

    private Long currentDriver;

    private String currentDriverName;

    private String phone;

    private String currentAreaFullName;

    private Double currentLng;

    private Double currentLat;

    /**
     * The code is kept as a string: getWorkStatusName matches "0" to "3" exactly, so any other
     * text gets no label.
     */
    private String workStatus;

    private Integer signOn;

    /**
     * The value is printed by toString followed by a metres suffix.
     */
    private Double currentDistance;

    private Double orderDistance;

    private Double returnDistance;

    private Double returnLng;

    private Double returnLat;

    private Long depProvinceId;

    private Long depCityId;

    private String depCityName;

    private Long depCountyId;

    private Integer deptType;

    private BigDecimal driveDistance;

    private Long stationLevelId;

    /**
     * Display name of the work status code; unknown codes give an empty string.
     */
    public String getWorkStatusName() {
        // This starts as the empty result, so any code outside "0" to "3" falls through the switch
        // and returns it unchanged.
        String workStatus = "";
        // This guard is needed because a switch on a null String throws NullPointerException.
        if (this.workStatus == null) {
            return workStatus;
        }
        switch (this.workStatus) {
            case "0":
                workStatus = "空闲";
                break;
            case "1":
                workStatus = "未发车";
                break;
            case "2":
                workStatus = "作业发车";
                break;
            case "3":
                workStatus = "未开工";
                break;
        }
        return workStatus;
    }

    @Override
    public String toString() {
        // This replaces the toString that @Data would generate. An empty or null driver name
        // becomes a fixed placeholder, and a null distance prints as "null". For example, with
        // distance 12.5 and status "0", the result reads "placeholder-plate-12.5米-" followed by
        // the idle label.
        return (StringUtils.isEmpty(currentDriverName) ? "无司机" : currentDriverName)
                + "-"
                + truckNo
                + "-"
                + currentDistance
                + "米-"
                + getWorkStatusName();
    }
}
