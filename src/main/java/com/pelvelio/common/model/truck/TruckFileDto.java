/*
 * Data holder linking a driver and truck number to a file URL and time span.
 */
package com.pelvelio.common.model.truck;

import lombok.Data;

@Data
public class TruckFileDto {

    private Long driverId;
    private String driverName;
    private String truckNo;
    private String fileUrl;
    private Long speedTime;
    private String startTime;
    private String endTime;

}
