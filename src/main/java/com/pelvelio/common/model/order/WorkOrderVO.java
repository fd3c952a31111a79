/*
 * Holds one work order's inspection and sign-off record for a transport order. It carries the
 * damage, water-ingress and empty-container flags, and a confirmation flag with a submit time for
 * each of the driver, customer and receiver. It also carries signature and photo image addresses.
 * Flags are Integer and times are plain String, and nothing here validates or converts them.
 */
package com.pelvelio.common.model.order;

import java.io.Serializable;

import lombok.Data;

@Data
public class WorkOrderVO implements Serializable {
    /**
     * 订单id
     */
    private Long orderId;
    /**
     * 运输单号
     */
    private String orderNo;
    /**
     * 工单编号
     */
    private String workOrderNo;
    /**
     * 电压
     */
    private String voltage;
    /**
     * 是否有损坏
     */
    private Integer isDamage;
    /**
     * 是否进水
     */
    private Integer isWade;
    /**
     * 是否变空柜
     */
    private Integer isEmpty;
    /**
     * 司机确认提交时间
     */
    private String driverConfirmTime;
    /**
     * 是否正常缴费
     */
    private Integer isReceive;
    /**
     * 是否客户确认
     */
    private Integer isCustConfirm;
    /**
     * 客户确认提交时间
     */
    private String custConfirmTime;
    /**
     * 收货人是否确认
     */
    private Integer isReceiverConfirm;
    /**
     * 收货人确认提交时间
     */
    private String receiverConfirmTime;
    /**
     * 是否旧柜返修
     */
    private Integer isSame;
    /**
     * 损坏描述
     */
    private String receiverDamageDesc;
    /**
     * 修理店
     */
    private String repairShop;
    /**
     * 司机签字图片地址
     */
    private String driverSignPic;
    /**
     * 客户签字图片地址
     */
    private String custSignPic;
    /**
     * 收货人签字图片地址
     */
    private String receiverSignPic;
    /**
     * 工单图片
     */
    private String workOrderPic;
    /**
     * 备注
     */
    private String remark;
}
