/*
 * Carries one work order for the receiving app view: its identifiers, dispatch time, work and
 * destination addresses, plate, service, damage flag, attached vehicle files and damage points.
 */
package com.pelvelio.common.model.order;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString.
 */
@Data
public class WorkReceiveAppVO {

    private Long orderId;

    private String orderNo;
    /**
     * 派单时间
     */
    private String dispatchTime;

    /**
     * 作业地址
     */
    private String workAddress;

    /**
     * 目的地址
     */
    private String targetAddress;
    /**
     * 车牌号
     */
    private String carNo;

    /**
     * 作业项目
     */
    private String serviceName;
    /**
     * 是否有损伤
     */
    private Integer isDamage;

    /**
     * 车辆附加文件
     */
    private List<WorkFile> workFileList;


    /**
     * 损伤点列表
     */
    private List<WorkDamage> workDamageList;


}
