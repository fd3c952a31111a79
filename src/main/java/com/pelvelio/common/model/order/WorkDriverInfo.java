package com.pelvelio.common.model.order;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class WorkDriverInfo {

    /**
     * 订单ID
     */
    private Long orderId;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 作业单号
     */
    private String workOrderNo;

    /**
     * 车辆车牌号
     */
    private String carNo;

    /**
     * 车架号
     */
    private String vinNo;

    /**
     * 列车号
     */
    private String trainName;

    /**
     * 到位距离
     */
    private String reachDistance;

    /**
     * 电瓶状态
     */
    private String voltage;

    /**
     * 有无损伤 0否 1有
     */
    private Integer isDamage;

    /**
     * 是否涉水 0否 1是
     */
    private Integer isWade;

    /**
     * 是否空车 0否 1是
     */
    private Integer isEmpty;

    /**
     * 司机签字pic
     */
    private String driverSignPic;

    /**
     * 备注
     */
    private String remark;

    /**
     * 作业图片及视频
     */
    private List<WorkFile> workFileList;

    /**
     *损伤记录
     */
    private List<WorkDamage> workDamageList;

    /**
     * 空车通过支付类型
     */
    private Integer emptyPassPayType;

    /**
     * 空车通过费用
     */
    private String emptyPassAmount;

    /**
     * 计算方式 1:里程计算 2:按天计算
     */
    private Integer calculateType;

    /**
     * 起始里程（单位公里）
     */
    private BigDecimal startOdometer;

    /**
     * 到达作业地点里程（单位公里）
     */
    private BigDecimal arrivedWorkOdometer;

    /**
     * 到达目的地点里程（单位公里）
     */
    private BigDecimal arrivedTargetOdometer;

    /**
     * 委托人签字
     */
    private String custSignPic;

    /**
     * 接车人签字
     */
    private String receiverSignPic;

}
