/*
 * Carries one assessment order's details for display: its identifiers, the vehicle owner and
 * vehicle, the destination address with its coordinates, the service provider, and status and
 * timestamp fields. It holds no logic of its own.
 */
package com.pelvelio.common.model.assess;

import lombok.Data;

import java.util.Date;

@Data
public class AssessDetailSiteVO {
    private Long   assessId;          //评估ID

    private String assessNo;         // 评估单号

    private String caseNo;          //报修单号

    private Long ownerId;         //车主Id

    private String ownerName;        //车主姓名

    private String ownerPhone;       //车主手机号

    private String carNo;       //车牌号

    private String vinNo;       //车架号

    private Long trainId;        //车系ID

    private String trainName;       //车系名称

    private Long workProvinceId;      //前往地址省份Id

    private Long workCityId;        //前往地址市Id

    private Long workDistrictId;         //前往地址区Id

    private String workAddress;        //前往地址

    private Double workLng;        //前往地址经度

    private Double workLat;       //前往地址纬度

    private Long serviceId;       //服务商Id

    private Integer serviceType;             //服务商类型

    private String serviceName;       //服务商名称

    private Integer assessStatus;         //评估状态

    private Double currentDistance;      //评估员当前距离

    private Date createdTime;          //评估创建时间

    private Date receiveTime;         //接单时间

    private Integer evaluateStatus;

    private Integer isCodeUrl;

    private String codeUrl;
}
