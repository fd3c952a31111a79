/*
 * Carries a truck's authorization details, including plate, type, insurance, licence and policy
 * image strings, registration fields and its services; Lombok generates accessors, equals,
 * hashCode and toString.
 */
package com.pelvelio.common.model.truck;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class TruckAuthDto {
    private Long id;
    private String truckNo;
    private Integer truckType;
    private Long truckTypeId;
    private Integer plateColor;
    private Integer positionType;
    private String insuranceDateBusiness;
    private String insuranceDateCompulsory;
    /**
     * Insurance amounts are whole Long values, while the matching insurance dates above are kept
     * as Strings.
     */
    private Long insurancePriceBusiness;
    private Long insurancePriceCompulsory;
    private String drivingLicense;
    private String compulsoryPolicyImage;
    private String businessPolicyImage;
    private String vehicleNumber;
    private String address;
    private String openingDate;
    private String brandModel;
    private String vehicleType;
    private String truckOwner;
    private String useNature;
    private String engineNo;
    private String recordDate;
    /**
     * Generated equals and hashCode include this list, so objects match only when their service
     * lists are equal.
     */
    private List<ServiceDto> services;
}
