/*
 * Holds one set of system configuration values as a plain mutable bean: distances, a time and
 * timeout pair for each order stage, KPI targets, Qiniu storage keys, buckets and URLs, and
 * several switches. An instance is built in one of three ways: empty and then filled through
 * setters, all at once through the full constructor, or from a ConfAllVo. The ConfAllVo route
 * copies most fields directly and converts the five Double KPI ratios after a null check. No
 * method validates, derives or caches anything, so every getter returns exactly what was last
 * stored, null included.
 */
package com.pelvelio.common.db.entity;

import com.pelvelio.common.model.conf.ConfAllVo;

/**
 * 配置文件 - 实体类
 */
public class ConfAll {

    /**
     * Every distance, time and flag field is a boxed Integer, so it can be null, and code that
     * unboxes it to int throws a NullPointerException while the setting is unset.
     */
    private Integer selfDistance;
// 空车请应答(米)   
    private Integer emptyDistance;
// 空车请应答时长(秒)   
    private Integer emptyTime;
// 呼叫URL   
    private String callUrl;
// 订单评价URL
    private String orderEvaluateUrl;
// 开始作业距离
    private Integer workDistance;
// 车辆行驶平均速度
    private Integer speed;
// 有效送达半径
    private Integer allowReachDistance;
// 转单时间
    private Integer turnOrderTime;
// 转单超时时间
    private Integer turnOrderInterval;
// 调度时间
    private Integer dispatchOrderTime;
// 调度超时时间
    private Integer dispatchOrderInterval;
// 预约时间
    private Integer appointTime;
// 预约超时时间
    private Integer appointInterval;
// 抢单时间
    private Integer robOrderTime;
// 抢单超时时间
    private Integer robOrderInterval;
// 接单时间
    private Integer receiveOrderTime;
// 接单超时时间
    private Integer receiveOrderInterval;
// 出发时间
    private Integer goOrderTime;
// 出发超时时间
    private Integer goOrderInterval;
// 到达时间
    private Integer connectOrderTime;
// 到达超时时间
    private Integer connectOrderInterval;
// 作业时间
    private Integer workOrderTime;
// 作业超时时间
    private Integer workOrderInterval;
// 完工时间
    private Integer doneOrderTime;
// 完工超时时间
    private Integer doneOrderInterval;
// 微信MID
    private String subMid;
// KPI-出车及时率
    private Double setoutKpi;
// KPI-平均到达时长
    private Long avgArrivedKpi;
// KPI-应答率
    private Double appRatioKpi;
// KPI-抢单率
    private Double vieRatioKpi;
// KPI-拒绝率
    private Double refuseRatioKpi;
// KPI-投诉率
    private Double complaintRatioKpi;
// 七牛云 Access Key
    private String qiniuAccessKey;
// 七牛云 Secret Key
    private String qiniuSecretKey;
// 七牛云 订单图片 空间
    private String qiniuOrderBucket;
// 七牛云 系统图片 空间
    private String qiniuSystemBucket;
// 七牛云 车辆图片 空间
    private String qiniuTruckBucket;
// 七牛云 订单图片 url
    private String qiniuOrderUrl;
// 七牛云 系统图片 url
    private String qiniuSystemUrl;
// 七牛云 车辆图片 url
    private String qiniuTruckUrl;
// 七牛云 处理队列
    private String qiniuPipeline;
// app定时校验
    private Integer appCheckDate;
// 不给某个用户加水印
    private String noWatermarkCustomer;
// 到达推介文章
    private Long paicArriveArticle;
// 完工推介文章
    private Long paicFinishArticle;
// 是否接单
    private Integer isAllowAccept;
// 是否转单
    private Integer isAllowChange;
// 指定用户开启压缩
    private String customerCompress;
// 小于多少公里不走车队派单，大于使用车队派单
    private Integer useTruckDistance;

    /**
     * Record key: only the full constructor and set_id assign it, while the ConfAllVo constructor
     * leaves it null.
     */
    private Long _id;
// 云片 SID
    private String sid;
// 是否调用猎鹰
    private Integer useFalcon;

    /**
     * Takes _id first and then all other fields in declaration order, with sid and useFalcon last.
     * Many neighbouring parameters share the Integer type, so a call that swaps two of them still
     * compiles and quietly stores each value under the other setting.
     */
    public ConfAll(Long _id, Integer selfDistance, Integer emptyDistance, Integer emptyTime, String callUrl,
		String orderEvaluateUrl, Integer workDistance, Integer speed, Integer allowReachDistance, Integer turnOrderTime, Integer turnOrderInterval,
		Integer dispatchOrderTime, Integer dispatchOrderInterval, Integer appointTime, Integer appointInterval, Integer robOrderTime, 
		Integer robOrderInterval, Integer receiveOrderTime, Integer receiveOrderInterval, Integer goOrderTime, Integer goOrderInterval, Integer connectOrderTime,
		Integer connectOrderInterval, Integer workOrderTime, Integer workOrderInterval, Integer doneOrderTime, Integer doneOrderInterval, String subMid, Double setoutKpi, Long avgArrivedKpi,
		Double appRatioKpi, Double vieRatioKpi, Double refuseRatioKpi, Double complaintRatioKpi, String qiniuAccessKey, String qiniuSecretKey, String qiniuOrderBucket, String qiniuSystemBucket, 
		String qiniuTruckBucket, String qiniuOrderUrl, String qiniuSystemUrl, String qiniuTruckUrl, String qiniuPipeline, Integer appCheckDate, String noWatermarkCustomer, Long paicArriveArticle,
		Long paicFinishArticle, Integer isAllowAccept, Integer isAllowChange, String customerCompress,Integer useTruckDistance,String sid,Integer useFalcon) {
        super();
        // Straight assignment with no checks: a null argument is stored as null, and negative or
        // zero times and distances are accepted as given.
        this._id = _id;
        this.selfDistance = selfDistance;
        this.emptyDistance = emptyDistance;
        this.emptyTime = emptyTime;
        this.callUrl = callUrl;
        this.orderEvaluateUrl = orderEvaluateUrl;
        this.workDistance = workDistance;
        this.speed = speed;
        this.allowReachDistance = allowReachDistance;
        this.turnOrderTime = turnOrderTime;
        this.turnOrderInterval = turnOrderInterval;
        this.dispatchOrderTime = dispatchOrderTime;
        this.dispatchOrderInterval = dispatchOrderInterval;
        this.appointTime = appointTime;
        this.appointInterval = appointInterval;
        this.robOrderTime = robOrderTime;
        this.robOrderInterval = robOrderInterval;
        this.receiveOrderTime = receiveOrderTime;
        this.receiveOrderInterval = receiveOrderInterval;
        this.goOrderTime = goOrderTime;
        this.goOrderInterval = goOrderInterval;
        this.connectOrderTime = connectOrderTime;
        this.connectOrderInterval = connectOrderInterval;
        this.workOrderTime = workOrderTime;
        this.workOrderInterval = workOrderInterval;
        this.doneOrderTime = doneOrderTime;
        this.doneOrderInterval = doneOrderInterval;
        this.subMid = subMid;
        // The KPI arguments are stored as passed, and nothing here restricts the ratio values to a
        // range such as 0 to 1.
        this.setoutKpi = setoutKpi;
        this.avgArrivedKpi = avgArrivedKpi;
        this.appRatioKpi = appRatioKpi;
        this.vieRatioKpi = vieRatioKpi;
        this.refuseRatioKpi = refuseRatioKpi;
        this.complaintRatioKpi = complaintRatioKpi;
        this.qiniuAccessKey = qiniuAccessKey;
        this.qiniuSecretKey = qiniuSecretKey;
        this.qiniuOrderBucket = qiniuOrderBucket;
        this.qiniuSystemBucket = qiniuSystemBucket;
        this.qiniuTruckBucket = qiniuTruckBucket;
        this.qiniuOrderUrl = qiniuOrderUrl;
        this.qiniuSystemUrl = qiniuSystemUrl;
        this.qiniuTruckUrl = qiniuTruckUrl;
        this.qiniuPipeline = qiniuPipeline;
        this.appCheckDate = appCheckDate;
        this.noWatermarkCustomer = noWatermarkCustomer;
        this.paicArriveArticle = paicArriveArticle;
        this.paicFinishArticle = paicFinishArticle;
        this.isAllowAccept = isAllowAccept;
        this.isAllowChange = isAllowChange;
        this.customerCompress = customerCompress;
        this.useTruckDistance = useTruckDistance;
        // sid and useFalcon are set only by this constructor and by their own setters.
        this.sid = sid;
        this.useFalcon = useFalcon;
    }

    /**
     * Leaves every field null, so any value a caller later reads must first be put in through a
     * setter.
     */
    public ConfAll() {
        super();
    }

    /**
     * Copies the configuration from vo field by field. vo must not be null, because the first
     * getter call on it would throw a NullPointerException. _id, sid and useFalcon are never read
     * from vo and stay null after this constructor.
     */
    public ConfAll(ConfAllVo vo) {
        super();
        this.selfDistance = vo.getSelfDistance();
        this.emptyDistance = vo.getEmptyDistance();
        this.emptyTime = vo.getEmptyTime();
        this.callUrl = vo.getCallUrl();
        this.orderEvaluateUrl = vo.getOrderEvaluateUrl();
        this.workDistance = vo.getWorkDistance();
        this.speed = vo.getSpeed();
        this.allowReachDistance = vo.getAllowReachDistance();
        this.turnOrderTime = vo.getTurnOrderTime();
        this.turnOrderInterval = vo.getTurnOrderInterval();
        this.dispatchOrderTime = vo.getDispatchOrderTime();
        this.dispatchOrderInterval = vo.getDispatchOrderInterval();
        this.appointTime = vo.getAppointTime();
        this.appointInterval = vo.getAppointInterval();
        this.robOrderTime = vo.getRobOrderTime();
        this.robOrderInterval = vo.getRobOrderInterval();
        this.receiveOrderTime = vo.getReceiveOrderTime();
        this.receiveOrderInterval = vo.getReceiveOrderInterval();
        this.goOrderTime = vo.getGoOrderTime();
        this.goOrderInterval = vo.getGoOrderInterval();
        this.connectOrderTime = vo.getConnectOrderTime();
        this.connectOrderInterval = vo.getConnectOrderInterval();
        this.workOrderTime = vo.getWorkOrderTime();
        this.workOrderInterval = vo.getWorkOrderInterval();
        this.doneOrderTime = vo.getDoneOrderTime();
        this.doneOrderInterval = vo.getDoneOrderInterval();
        this.subMid = vo.getSubMid();
        // Each KPI ratio is converted with doubleValue() only when the vo value is present,
        // because calling it on null would throw. A missing ratio leaves the field null rather
        // than 0.0. For example, a vo ratio of 0.95 is stored as 0.95, and an absent one stays
        // null.
        if (vo.getSetoutKpi() != null) {
            this.setoutKpi = vo.getSetoutKpi().doubleValue();
        }
        // Assigned directly without conversion, unlike the ratio KPIs, so a null from vo passes
        // straight through.
        this.avgArrivedKpi = vo.getAvgArrivedKpi();
        if (vo.getAppRatioKpi() != null) {
            this.appRatioKpi = vo.getAppRatioKpi().doubleValue();
        }
        // Same null-guarded conversion as setoutKpi, repeated for each remaining ratio.
        if (vo.getVieRatioKpi() != null) {
            this.vieRatioKpi = vo.getVieRatioKpi().doubleValue();
        }
        if (vo.getRefuseRatioKpi() != null) {
            this.refuseRatioKpi = vo.getRefuseRatioKpi().doubleValue();
        }
        if (vo.getComplaintRatioKpi() != null) {
            this.complaintRatioKpi = vo.getComplaintRatioKpi().doubleValue();
        }
        // Storage keys, bucket names and base URLs are copied as given, with no trimming,
        // emptiness check or URL format check.
        this.qiniuAccessKey = vo.getQiniuAccessKey();
        this.qiniuSecretKey = vo.getQiniuSecretKey();
        this.qiniuOrderBucket = vo.getQiniuOrderBucket();
        this.qiniuSystemBucket = vo.getQiniuSystemBucket();
        this.qiniuTruckBucket = vo.getQiniuTruckBucket();
        this.qiniuOrderUrl = vo.getQiniuOrderUrl();
        this.qiniuSystemUrl = vo.getQiniuSystemUrl();
        this.qiniuTruckUrl = vo.getQiniuTruckUrl();
        this.qiniuPipeline = vo.getQiniuPipeline();
        this.appCheckDate = vo.getAppCheckDate();
        this.noWatermarkCustomer = vo.getNoWatermarkCustomer();
        this.paicArriveArticle = vo.getPaicArriveArticle();
        this.paicFinishArticle = vo.getPaicFinishArticle();
        // The switch fields stay Integer codes copied verbatim, and no mapping to boolean happens
        // here.
        this.isAllowAccept = vo.getIsAllowAccept();
        this.isAllowChange = vo.getIsAllowChange();
        this.customerCompress = vo.getCustomerCompress();
        this.useTruckDistance = vo.getUseTruckDistance();
    }

    /**
     * The accessors below are plain field reads and writes with no validation. A setter accepts
     * null, zero or negative values, and the matching getter hands them back unchanged.
     */
    public Integer getSelfDistance() {
        return selfDistance;
    }

    public void setSelfDistance(Integer selfDistance) {
        this.selfDistance = selfDistance;
    }

    public Integer getEmptyDistance() {
        return emptyDistance;
    }

    public void setEmptyDistance(Integer emptyDistance) {
        this.emptyDistance = emptyDistance;
    }

    public Integer getEmptyTime() {
        return emptyTime;
    }

    public void setEmptyTime(Integer emptyTime) {
        this.emptyTime = emptyTime;
    }

    public String getCallUrl() {
        return callUrl;
    }

    public void setCallUrl(String callUrl) {
        this.callUrl = callUrl;
    }

    public String getOrderEvaluateUrl() {
        return orderEvaluateUrl;
    }

    public void setOrderEvaluateUrl(String orderEvaluateUrl) {
        this.orderEvaluateUrl = orderEvaluateUrl;
    }

    public Integer getWorkDistance() {
        return workDistance;
    }

    public void setWorkDistance(Integer workDistance) {
        this.workDistance = workDistance;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getAllowReachDistance() {
        return allowReachDistance;
    }

    public void setAllowReachDistance(Integer allowReachDistance) {
        this.allowReachDistance = allowReachDistance;
    }

    public Integer getTurnOrderTime() {
        return turnOrderTime;
    }

    public void setTurnOrderTime(Integer turnOrderTime) {
        this.turnOrderTime = turnOrderTime;
    }

    public Integer getTurnOrderInterval() {
        return turnOrderInterval;
    }

    public void setTurnOrderInterval(Integer turnOrderInterval) {
        this.turnOrderInterval = turnOrderInterval;
    }

    public Integer getDispatchOrderTime() {
        return dispatchOrderTime;
    }

    public void setDispatchOrderTime(Integer dispatchOrderTime) {
        this.dispatchOrderTime = dispatchOrderTime;
    }

    public Integer getDispatchOrderInterval() {
        return dispatchOrderInterval;
    }

    public void setDispatchOrderInterval(Integer dispatchOrderInterval) {
        this.dispatchOrderInterval = dispatchOrderInterval;
    }

    public Integer getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(Integer appointTime) {
        this.appointTime = appointTime;
    }

    public Integer getAppointInterval() {
        return appointInterval;
    }

    public void setAppointInterval(Integer appointInterval) {
        this.appointInterval = appointInterval;
    }

    public Integer getRobOrderTime() {
        return robOrderTime;
    }

    public void setRobOrderTime(Integer robOrderTime) {
        this.robOrderTime = robOrderTime;
    }

    public Integer getRobOrderInterval() {
        return robOrderInterval;
    }

    public void setRobOrderInterval(Integer robOrderInterval) {
        this.robOrderInterval = robOrderInterval;
    }

    public Integer getReceiveOrderTime() {
        return receiveOrderTime;
    }

    public void setReceiveOrderTime(Integer receiveOrderTime) {
        this.receiveOrderTime = receiveOrderTime;
    }

    public Integer getReceiveOrderInterval() {
        return receiveOrderInterval;
    }

    public void setReceiveOrderInterval(Integer receiveOrderInterval) {
        this.receiveOrderInterval = receiveOrderInterval;
    }

    public Integer getGoOrderTime() {
        return goOrderTime;
    }

    public void setGoOrderTime(Integer goOrderTime) {
        this.goOrderTime = goOrderTime;
    }

    public Integer getGoOrderInterval() {
        return goOrderInterval;
    }

    public void setGoOrderInterval(Integer goOrderInterval) {
        this.goOrderInterval = goOrderInterval;
    }

    public Integer getConnectOrderTime() {
        return connectOrderTime;
    }

    public void setConnectOrderTime(Integer connectOrderTime) {
        this.connectOrderTime = connectOrderTime;
    }

    public Integer getConnectOrderInterval() {
        return connectOrderInterval;
    }

    public void setConnectOrderInterval(Integer connectOrderInterval) {
        this.connectOrderInterval = connectOrderInterval;
    }

    public Integer getWorkOrderTime() {
        return workOrderTime;
    }

    public void setWorkOrderTime(Integer workOrderTime) {
        this.workOrderTime = workOrderTime;
    }

    public Integer getWorkOrderInterval() {
        return workOrderInterval;
    }

    public void setWorkOrderInterval(Integer workOrderInterval) {
        this.workOrderInterval = workOrderInterval;
    }

    public Integer getDoneOrderTime() {
        return doneOrderTime;
    }

    public void setDoneOrderTime(Integer doneOrderTime) {
        this.doneOrderTime = doneOrderTime;
    }

    public Integer getDoneOrderInterval() {
        return doneOrderInterval;
    }

    public void setDoneOrderInterval(Integer doneOrderInterval) {
        this.doneOrderInterval = doneOrderInterval;
    }

    public String getSubMid() {
        return subMid;
    }

    public void setSubMid(String subMid) {
        this.subMid = subMid;
    }

    /**
     * Returns null when the ratio was absent in the source vo or was never set, so a caller
     * comparing it against a measured rate must check for null before unboxing.
     */
    public Double getSetoutKpi() {
        return setoutKpi;
    }

    public void setSetoutKpi(Double setoutKpi) {
        this.setoutKpi = setoutKpi;
    }

    /**
     * A Long, unlike the Double ratio KPIs, so it holds whole units only.
     */
    public Long getAvgArrivedKpi() {
        return avgArrivedKpi;
    }

    public void setAvgArrivedKpi(Long avgArrivedKpi) {
        this.avgArrivedKpi = avgArrivedKpi;
    }

    public Double getAppRatioKpi() {
        return appRatioKpi;
    }

    public void setAppRatioKpi(Double appRatioKpi) {
        this.appRatioKpi = appRatioKpi;
    }

    public Double getVieRatioKpi() {
        return vieRatioKpi;
    }

    public void setVieRatioKpi(Double vieRatioKpi) {
        this.vieRatioKpi = vieRatioKpi;
    }

    public Double getRefuseRatioKpi() {
        return refuseRatioKpi;
    }

    public void setRefuseRatioKpi(Double refuseRatioKpi) {
        this.refuseRatioKpi = refuseRatioKpi;
    }

    public Double getComplaintRatioKpi() {
        return complaintRatioKpi;
    }

    public void setComplaintRatioKpi(Double complaintRatioKpi) {
        this.complaintRatioKpi = complaintRatioKpi;
    }

    public String getQiniuAccessKey() {
        return qiniuAccessKey;
    }

    public void setQiniuAccessKey(String qiniuAccessKey) {
        this.qiniuAccessKey = qiniuAccessKey;
    }

    public String getQiniuSecretKey() {
        return qiniuSecretKey;
    }

    public void setQiniuSecretKey(String qiniuSecretKey) {
        this.qiniuSecretKey = qiniuSecretKey;
    }

    public String getQiniuOrderBucket() {
        return qiniuOrderBucket;
    }

    public void setQiniuOrderBucket(String qiniuOrderBucket) {
        this.qiniuOrderBucket = qiniuOrderBucket;
    }

    public String getQiniuSystemBucket() {
        return qiniuSystemBucket;
    }

    public void setQiniuSystemBucket(String qiniuSystemBucket) {
        this.qiniuSystemBucket = qiniuSystemBucket;
    }

    public String getQiniuTruckBucket() {
        return qiniuTruckBucket;
    }

    public void setQiniuTruckBucket(String qiniuTruckBucket) {
        this.qiniuTruckBucket = qiniuTruckBucket;
    }

    public String getQiniuOrderUrl() {
        return qiniuOrderUrl;
    }

    public void setQiniuOrderUrl(String qiniuOrderUrl) {
        this.qiniuOrderUrl = qiniuOrderUrl;
    }

    public String getQiniuSystemUrl() {
        return qiniuSystemUrl;
    }

    public void setQiniuSystemUrl(String qiniuSystemUrl) {
        this.qiniuSystemUrl = qiniuSystemUrl;
    }

    public String getQiniuTruckUrl() {
        return qiniuTruckUrl;
    }

    public void setQiniuTruckUrl(String qiniuTruckUrl) {
        this.qiniuTruckUrl = qiniuTruckUrl;
    }

    public String getQiniuPipeline() {
        return qiniuPipeline;
    }

    public void setQiniuPipeline(String qiniuPipeline) {
        this.qiniuPipeline = qiniuPipeline;
    }

    public Integer getAppCheckDate() {
        return appCheckDate;
    }

    public void setAppCheckDate(Integer appCheckDate) {
        this.appCheckDate = appCheckDate;
    }

    public String getNoWatermarkCustomer() {
        return noWatermarkCustomer;
    }

    public void setNoWatermarkCustomer(String noWatermarkCustomer) {
        this.noWatermarkCustomer = noWatermarkCustomer;
    }

    public Long getPaicArriveArticle() {
        return paicArriveArticle;
    }

    public void setPaicArriveArticle(Long paicArriveArticle) {
        this.paicArriveArticle = paicArriveArticle;
    }

    public Long getPaicFinishArticle() {
        return paicFinishArticle;
    }

    public void setPaicFinishArticle(Long paicFinishArticle) {
        this.paicFinishArticle = paicFinishArticle;
    }

    /**
     * Returns the raw Integer code, null when never set, which unboxing to int turns into a
     * NullPointerException.
     */
    public Integer getIsAllowAccept() {
        return isAllowAccept;
    }

    public void setIsAllowAccept(Integer isAllowAccept) {
        this.isAllowAccept = isAllowAccept;
    }

    /**
     * Same raw Integer code handling as getIsAllowAccept.
     */
    public Integer getIsAllowChange() {
        return isAllowChange;
    }

    public void setIsAllowChange(Integer isAllowChange) {
        this.isAllowChange = isAllowChange;
    }

    public String getCustomerCompress() {
        return customerCompress;
    }

    public void setCustomerCompress(String customerCompress) {
        this.customerCompress = customerCompress;
    }

	public Integer getUseTruckDistance() {
		return useTruckDistance;
	}

	public void setUseTruckDistance(Integer useTruckDistance) {
		this.useTruckDistance = useTruckDistance;
	}

    /**
     * sid is not filled by the ConfAllVo constructor, so after that route this returns null until
     * setSid or the full constructor supplies it.
     */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Like sid, useFalcon is only filled by the full constructor or setUseFalcon, so it returns
     * null after construction from a ConfAllVo.
     */
    public Integer getUseFalcon() {
        return useFalcon;
    }

    public void setUseFalcon(Integer useFalcon) {
        this.useFalcon = useFalcon;
    }

    /**
     * Named after the field, so the bean property derived from this get_id and set_id pair is _id
     * rather than id.
     */
    public Long get_id() {
        return _id;
    }

    /**
     * Overwrites the key with no check; the value is stored and returned only through this
     * accessor pair and the full constructor.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }
}
