/*
 * Holds a flat set of configuration values as one mutable bean: distances, per-stage order timeout
 * limits and their intervals, KPI targets, image storage keys, buckets and URL prefixes, and a few
 * switches. No logic runs here. Lombok generates the accessors and the equality and string
 * methods. Every field is a wrapper type or String, so each starts as null until something sets
 * it.
 */
package com.pelvelio.common.model.conf;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ConfAllVo {


    /**
     * Boxed Integer keeps an unset value as null rather than 0; auto-unboxing a null here throws
     * NullPointerException.
     */
    private Integer selfDistance;
    //起点空车最远距离
    private Integer emptyDistance;
    //起点空车最远耗时
    private Integer emptyTime;

  //呼叫司机URL
    private String callUrl;

    //评价司机URL
    private String orderEvaluateUrl;

    //在途(待卸车和已卸车)紧急距离
    private Integer workDistance;

    //车速
    private Integer speed;

    //到达地点开卸允许范围
    private Integer allowReachDistance;
    //转单最大超时时间
    private Integer turnOrderTime;

    //转单超时间隔时间
    private Integer turnOrderInterval;

    //调度单最大超时时间
    private Integer dispatchOrderTime;

    //调度单超时间隔时间
    private Integer dispatchOrderInterval;

    //约单最大超时时间
    private Integer appointTime;

    //约单超时间隔时间
    private Integer appointInterval;

    //抢单最大超时时间
    private Integer robOrderTime;

    //抢单超时间隔时间
    private Integer robOrderInterval;

    //接单最大超时时间
    private Integer receiveOrderTime;

    //接单超时间隔时间
    private Integer receiveOrderInterval;

    //到达装卸最大超时时间
    private Integer goOrderTime;

    //到达装卸超时间隔时间
    private Integer goOrderInterval;

    //开始装卸最大超时时间
    private Integer connectOrderTime;

    //开始装卸超时间隔时间
    private Integer connectOrderInterval;

    //装卸完成最大超时时间
    private Integer workOrderTime;

    //装卸完成超时间隔时间
    private Integer workOrderInterval;

    //完成单据最大超时时间
    private Integer doneOrderTime;

    //完成单据超时间隔时间
    private Integer doneOrderInterval;

    //ios推送模式
    private String subMid;

    //预计发货KPI
    private BigDecimal setoutKpi;

    //平均到货KPI
    private Long avgArrivedKpi;

    //APP占比KPI
    private BigDecimal appRatioKpi;

    //实操占比KPI
    private BigDecimal vieRatioKpi;

    //退卸占比KPI
    private BigDecimal refuseRatioKpi;

    //投诉占比KPI
    private BigDecimal complaintRatioKpi;

    //accessKey
    private String qiniuAccessKey;
    //secretKey
    private String qiniuSecretKey;
    //订单图片对应的bucket空间
    
    private String qiniuOrderBucket;
    //系统图片对应的空间
    
    private String qiniuSystemBucket;
    //车图片对应的空间
    private String qiniuTruckBucket;
    //订单图片后面的域名或者ip
    
    private String qiniuOrderUrl;
    //系统图片后面的域名或者ip
    
    private String qiniuSystemUrl;
    //车图片后面的域名或者ip
    
    private String qiniuTruckUrl;
    
    /**
     * A plain String with no default, left null unless assigned.
     */
    private String qiniuPipeline;
    
    /**
     * Also boxed, so readers must handle null before numeric use.
     */
    private Integer appCheckDate;
    
    private String noWatermarkCustomer;

    //到货付费文章ID
    private Long paicArriveArticle;

    //确认支付付费文章ID
    private Long paicFinishArticle;

    //已卸车待接单是否可接(1:可接;2:不可接)
    private Integer isAllowAccept;

    //添加改订是否能转单
    private Integer isAllowChange;
    
    private String customerCompress;
    
    /**
     * Any field added after this one joins the generated equals, hashCode and toString
     * automatically.
     */
    private Integer useTruckDistance;
}
