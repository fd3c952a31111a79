/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for this holder of an
 * order's empty-run details.
 */
package com.pelvelio.common.model.order;

import lombok.Data;

@Data
public class OrderEmptyDTO {
	private Long orderId;
	


	private Long truckId;
	
	
	private Long driverId;
	
	
	private String emptyDistance;
	
	
	private Integer isArrivedEmpty;
	
	
	private String emptyReason;
	
	
	private String emptyReasonRemark;
	
	
	private String emptyImage;
	
	
	private String driverSignPic;

}
