/*
 * Holds one row of a paged list of assessment records as a serializable bean with flat copies of
 * case, customer, owner, vehicle, service, driver, truck, status, money, distance, time and
 * dispatch values. Nothing is computed or checked: values go in only through the no-arg
 * constructor and the setters and come out only through the getters, so any field may be null.
 * equals, hashCode and toString each read every field through its getter, in the same declared
 * order. Two instances are equal only when all fields match, and because setters change those
 * fields, an instance's hash changes whenever it is edited.
 */
package com.pelvelio.common.model.assess;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 检测记录分页VO
 * </p>
 */
public class AssessCheckPageVo implements Serializable {

    //检测id
    private String assessId;

    //检测编号
    private String assessNo;

    //案件编号
    private String caseNo;

    //客户名称
    private String customerName;

    //案件id
    private String caseId;

    //车主id
    private Long ownerId;

    //车主名称
    private String ownerName;

    //客户联系人
    private String customerLinkmanName;

    //客户联系人电话
    private String customerLinkmanPhone;

    //车主电话
    private String ownerPhone;

    //车牌号
    private String carNo;

    //车架号
    private String vinNo;

    //施救地址
    private String workAddress;

    //目的地
    private String targetAddress;

    //服务id
    private Long serviceId;

    //服务类型
    private Integer serviceType;

    //服务名称
    private String serviceName;

    //司机id
    private Long driverId;

    //司机姓名
    private String driverName;

    //司机联系方式
    private String driverPhone;

    //本车id
    private Long truckId;

    //本车车牌号
    private String truckNo;

    //是否需要上传照片
    private Integer uploadStatus;

    //是否需要评价
    private Integer evaluateStatus;

    //司机联系状态
    private Integer isDriverContact;

    //检测状态
    private Integer assessStatus;

    //检测备注
    private String remark;

    //是否新备注
    private Integer isNewRemark;

    //是否置顶
    private Integer sort;

    //结算预估金额
    private BigDecimal assessPrice;

    //记账金额
    private BigDecimal onAccountPrice;

    //缴费，垫资
    private Integer payType;

    //到达距离
    private BigDecimal reachDistance;

    //创建时间
    private Date createdTime;

    //更新时间
    private Date updatedTime;

    //调度部门id
    private Long dispatchDeptId;

    //调度部门
    private String dispatchDeptName;

    //费用是否提报
    private Integer isEmpty;

    //是否外部创建全程案件
    private Integer isForeignCreated;


    /**
     * The only constructor, and it sets nothing, so a new instance has every field null and must
     * be filled through the setters before it carries any data.
     */
    public AssessCheckPageVo() {

    }

    /**
     * Called by equals on the other object rather than on this one, so a subclass that overrides
     * this method to accept only its own type can refuse equality with a plain instance, and
     * a.equals(b) still agrees with b.equals(a).
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AssessCheckPageVo;
    }

    /**
     * Compares field by field through the getters and returns false at the first mismatch, so the
     * cost grows with how early the two rows differ. A subclass that overrides a getter changes
     * what is compared here.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: the same reference is equal to itself without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here and never reaches a
        // getter.
        if (!(o instanceof AssessCheckPageVo)) return false;
        final AssessCheckPageVo other = (AssessCheckPageVo) o;
        // Asks the other object whether it accepts this type, which lets a subclass with an
        // overridden canEqual decline the match even though the instanceof check passed.
        if (!other.canEqual((Object) this)) return false;
        // Each field uses the same null-safe test: two nulls match, null against a value fails,
        // otherwise the value's own equals decides. For example, caseNo null on both sides passes,
        // while null against "A1" returns false at once.
        final Object this$assessId = this.getAssessId();
        final Object other$assessId = other.getAssessId();
        if (this$assessId == null ? other$assessId != null : !this$assessId.equals(other$assessId)) return false;
        final Object this$assessNo = this.getAssessNo();
        final Object other$assessNo = other.getAssessNo();
        if (this$assessNo == null ? other$assessNo != null : !this$assessNo.equals(other$assessNo)) return false;
        final Object this$caseNo = this.getCaseNo();
        final Object other$caseNo = other.getCaseNo();
        if (this$caseNo == null ? other$caseNo != null : !this$caseNo.equals(other$caseNo)) return false;
        final Object this$customerName = this.getCustomerName();
        final Object other$customerName = other.getCustomerName();
        if (this$customerName == null ? other$customerName != null : !this$customerName.equals(other$customerName))
            return false;
        final Object this$caseId = this.getCaseId();
        final Object other$caseId = other.getCaseId();
        if (this$caseId == null ? other$caseId != null : !this$caseId.equals(other$caseId)) return false;
        final Object this$ownerId = this.getOwnerId();
        final Object other$ownerId = other.getOwnerId();
        // Long and Integer fields compare by value through equals, so two separately boxed Long
        // objects holding the same number still match here.
        if (this$ownerId == null ? other$ownerId != null : !this$ownerId.equals(other$ownerId)) return false;
        final Object this$ownerName = this.getOwnerName();
        final Object other$ownerName = other.getOwnerName();
        if (this$ownerName == null ? other$ownerName != null : !this$ownerName.equals(other$ownerName)) return false;
        final Object this$customerLinkmanName = this.getCustomerLinkmanName();
        final Object other$customerLinkmanName = other.getCustomerLinkmanName();
        if (this$customerLinkmanName == null ? other$customerLinkmanName != null : !this$customerLinkmanName.equals(other$customerLinkmanName))
            return false;
        final Object this$customerLinkmanPhone = this.getCustomerLinkmanPhone();
        final Object other$customerLinkmanPhone = other.getCustomerLinkmanPhone();
        if (this$customerLinkmanPhone == null ? other$customerLinkmanPhone != null : !this$customerLinkmanPhone.equals(other$customerLinkmanPhone))
            return false;
        final Object this$ownerPhone = this.getOwnerPhone();
        final Object other$ownerPhone = other.getOwnerPhone();
        if (this$ownerPhone == null ? other$ownerPhone != null : !this$ownerPhone.equals(other$ownerPhone))
            return false;
        final Object this$carNo = this.getCarNo();
        final Object other$carNo = other.getCarNo();
        if (this$carNo == null ? other$carNo != null : !this$carNo.equals(other$carNo)) return false;
        final Object this$vinNo = this.getVinNo();
        final Object other$vinNo = other.getVinNo();
        if (this$vinNo == null ? other$vinNo != null : !this$vinNo.equals(other$vinNo)) return false;
        final Object this$workAddress = this.getWorkAddress();
        final Object other$workAddress = other.getWorkAddress();
        if (this$workAddress == null ? other$workAddress != null : !this$workAddress.equals(other$workAddress))
            return false;
        final Object this$targetAddress = this.getTargetAddress();
        final Object other$targetAddress = other.getTargetAddress();
        if (this$targetAddress == null ? other$targetAddress != null : !this$targetAddress.equals(other$targetAddress))
            return false;
        final Object this$serviceId = this.getServiceId();
        final Object other$serviceId = other.getServiceId();
        if (this$serviceId == null ? other$serviceId != null : !this$serviceId.equals(other$serviceId)) return false;
        final Object this$serviceType = this.getServiceType();
        final Object other$serviceType = other.getServiceType();
        if (this$serviceType == null ? other$serviceType != null : !this$serviceType.equals(other$serviceType))
            return false;
        final Object this$serviceName = this.getServiceName();
        final Object other$serviceName = other.getServiceName();
        if (this$serviceName == null ? other$serviceName != null : !this$serviceName.equals(other$serviceName))
            return false;
        final Object this$driverId = this.getDriverId();
        final Object other$driverId = other.getDriverId();
        if (this$driverId == null ? other$driverId != null : !this$driverId.equals(other$driverId)) return false;
        final Object this$driverName = this.getDriverName();
        final Object other$driverName = other.getDriverName();
        if (this$driverName == null ? other$driverName != null : !this$driverName.equals(other$driverName))
            return false;
        final Object this$driverPhone = this.getDriverPhone();
        final Object other$driverPhone = other.getDriverPhone();
        if (this$driverPhone == null ? other$driverPhone != null : !this$driverPhone.equals(other$driverPhone))
            return false;
        final Object this$truckId = this.getTruckId();
        final Object other$truckId = other.getTruckId();
        if (this$truckId == null ? other$truckId != null : !this$truckId.equals(other$truckId)) return false;
        final Object this$truckNo = this.getTruckNo();
        final Object other$truckNo = other.getTruckNo();
        if (this$truckNo == null ? other$truckNo != null : !this$truckNo.equals(other$truckNo)) return false;
        final Object this$uploadStatus = this.getUploadStatus();
        final Object other$uploadStatus = other.getUploadStatus();
        if (this$uploadStatus == null ? other$uploadStatus != null : !this$uploadStatus.equals(other$uploadStatus))
            return false;
        final Object this$evaluateStatus = this.getEvaluateStatus();
        final Object other$evaluateStatus = other.getEvaluateStatus();
        if (this$evaluateStatus == null ? other$evaluateStatus != null : !this$evaluateStatus.equals(other$evaluateStatus))
            return false;
        final Object this$isDriverContact = this.getIsDriverContact();
        final Object other$isDriverContact = other.getIsDriverContact();
        if (this$isDriverContact == null ? other$isDriverContact != null : !this$isDriverContact.equals(other$isDriverContact))
            return false;
        final Object this$assessStatus = this.getAssessStatus();
        final Object other$assessStatus = other.getAssessStatus();
        if (this$assessStatus == null ? other$assessStatus != null : !this$assessStatus.equals(other$assessStatus))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$isNewRemark = this.getIsNewRemark();
        final Object other$isNewRemark = other.getIsNewRemark();
        if (this$isNewRemark == null ? other$isNewRemark != null : !this$isNewRemark.equals(other$isNewRemark))
            return false;
        final Object this$sort = this.getSort();
        final Object other$sort = other.getSort();
        if (this$sort == null ? other$sort != null : !this$sort.equals(other$sort)) return false;
        // BigDecimal.equals counts scale, so an assessPrice of 1.0 and one of 1.00 make the
        // objects unequal even though the amounts are the same number; callers that want numeric
        // equality must normalize the scale before setting.
        final Object this$assessPrice = this.getAssessPrice();
        final Object other$assessPrice = other.getAssessPrice();
        if (this$assessPrice == null ? other$assessPrice != null : !this$assessPrice.equals(other$assessPrice))
            return false;
        final Object this$onAccountPrice = this.getOnAccountPrice();
        final Object other$onAccountPrice = other.getOnAccountPrice();
        if (this$onAccountPrice == null ? other$onAccountPrice != null : !this$onAccountPrice.equals(other$onAccountPrice))
            return false;
        final Object this$payType = this.getPayType();
        final Object other$payType = other.getPayType();
        if (this$payType == null ? other$payType != null : !this$payType.equals(other$payType)) return false;
        final Object this$reachDistance = this.getReachDistance();
        final Object other$reachDistance = other.getReachDistance();
        if (this$reachDistance == null ? other$reachDistance != null : !this$reachDistance.equals(other$reachDistance))
            return false;
        // Date.equals compares the millisecond instants, so two dates that print the same to the
        // second but differ by milliseconds are unequal.
        final Object this$createdTime = this.getCreatedTime();
        final Object other$createdTime = other.getCreatedTime();
        if (this$createdTime == null ? other$createdTime != null : !this$createdTime.equals(other$createdTime))
            return false;
        final Object this$updatedTime = this.getUpdatedTime();
        final Object other$updatedTime = other.getUpdatedTime();
        if (this$updatedTime == null ? other$updatedTime != null : !this$updatedTime.equals(other$updatedTime))
            return false;
        final Object this$dispatchDeptId = this.getDispatchDeptId();
        final Object other$dispatchDeptId = other.getDispatchDeptId();
        if (this$dispatchDeptId == null ? other$dispatchDeptId != null : !this$dispatchDeptId.equals(other$dispatchDeptId))
            return false;
        final Object this$dispatchDeptName = this.getDispatchDeptName();
        final Object other$dispatchDeptName = other.getDispatchDeptName();
        if (this$dispatchDeptName == null ? other$dispatchDeptName != null : !this$dispatchDeptName.equals(other$dispatchDeptName))
            return false;
        final Object this$isEmpty = this.getIsEmpty();
        final Object other$isEmpty = other.getIsEmpty();
        if (this$isEmpty == null ? other$isEmpty != null : !this$isEmpty.equals(other$isEmpty)) return false;
        final Object this$isForeignCreated = this.getIsForeignCreated();
        final Object other$isForeignCreated = other.getIsForeignCreated();
        if (this$isForeignCreated == null ? other$isForeignCreated != null : !this$isForeignCreated.equals(other$isForeignCreated))
            return false;
        // Reached only when every field passed its null-safe test.
        return true;
    }

    /**
     * Folds every field into one int in declared order: start at 1, then for each field multiply
     * by 59 and add the field's hashCode, or 43 when it is null. For example, with assessId "a"
     * (hash 97) and assessNo null, the first two steps give 1*59+97 = 156, then 156*59+43 = 9247.
     * Int overflow simply wraps, which is harmless for a hash. It uses the same fields as equals,
     * so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        // Multiplying by the prime before each addition makes field position matter, so swapping
        // two values between fields usually yields a different hash.
        final int PRIME = 59;
        int result = 1;
        final Object $assessId = this.getAssessId();
        // A null adds the fixed 43 rather than zero, so a null still shifts the result at its
        // position instead of vanishing from the mix.
        result = result * PRIME + ($assessId == null ? 43 : $assessId.hashCode());
        final Object $assessNo = this.getAssessNo();
        result = result * PRIME + ($assessNo == null ? 43 : $assessNo.hashCode());
        final Object $caseNo = this.getCaseNo();
        result = result * PRIME + ($caseNo == null ? 43 : $caseNo.hashCode());
        final Object $customerName = this.getCustomerName();
        result = result * PRIME + ($customerName == null ? 43 : $customerName.hashCode());
        final Object $caseId = this.getCaseId();
        result = result * PRIME + ($caseId == null ? 43 : $caseId.hashCode());
        final Object $ownerId = this.getOwnerId();
        result = result * PRIME + ($ownerId == null ? 43 : $ownerId.hashCode());
        final Object $ownerName = this.getOwnerName();
        result = result * PRIME + ($ownerName == null ? 43 : $ownerName.hashCode());
        final Object $customerLinkmanName = this.getCustomerLinkmanName();
        result = result * PRIME + ($customerLinkmanName == null ? 43 : $customerLinkmanName.hashCode());
        final Object $customerLinkmanPhone = this.getCustomerLinkmanPhone();
        result = result * PRIME + ($customerLinkmanPhone == null ? 43 : $customerLinkmanPhone.hashCode());
        final Object $ownerPhone = this.getOwnerPhone();
        result = result * PRIME + ($ownerPhone == null ? 43 : $ownerPhone.hashCode());
        final Object $carNo = this.getCarNo();
        result = result * PRIME + ($carNo == null ? 43 : $carNo.hashCode());
        final Object $vinNo = this.getVinNo();
        result = result * PRIME + ($vinNo == null ? 43 : $vinNo.hashCode());
        final Object $workAddress = this.getWorkAddress();
        result = result * PRIME + ($workAddress == null ? 43 : $workAddress.hashCode());
        final Object $targetAddress = this.getTargetAddress();
        result = result * PRIME + ($targetAddress == null ? 43 : $targetAddress.hashCode());
        final Object $serviceId = this.getServiceId();
        result = result * PRIME + ($serviceId == null ? 43 : $serviceId.hashCode());
        final Object $serviceType = this.getServiceType();
        result = result * PRIME + ($serviceType == null ? 43 : $serviceType.hashCode());
        final Object $serviceName = this.getServiceName();
        result = result * PRIME + ($serviceName == null ? 43 : $serviceName.hashCode());
        final Object $driverId = this.getDriverId();
        result = result * PRIME + ($driverId == null ? 43 : $driverId.hashCode());
        final Object $driverName = this.getDriverName();
        result = result * PRIME + ($driverName == null ? 43 : $driverName.hashCode());
        final Object $driverPhone = this.getDriverPhone();
        result = result * PRIME + ($driverPhone == null ? 43 : $driverPhone.hashCode());
        final Object $truckId = this.getTruckId();
        result = result * PRIME + ($truckId == null ? 43 : $truckId.hashCode());
        final Object $truckNo = this.getTruckNo();
        result = result * PRIME + ($truckNo == null ? 43 : $truckNo.hashCode());
        final Object $uploadStatus = this.getUploadStatus();
        result = result * PRIME + ($uploadStatus == null ? 43 : $uploadStatus.hashCode());
        final Object $evaluateStatus = this.getEvaluateStatus();
        result = result * PRIME + ($evaluateStatus == null ? 43 : $evaluateStatus.hashCode());
        final Object $isDriverContact = this.getIsDriverContact();
        result = result * PRIME + ($isDriverContact == null ? 43 : $isDriverContact.hashCode());
        final Object $assessStatus = this.getAssessStatus();
        result = result * PRIME + ($assessStatus == null ? 43 : $assessStatus.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $isNewRemark = this.getIsNewRemark();
        result = result * PRIME + ($isNewRemark == null ? 43 : $isNewRemark.hashCode());
        final Object $sort = this.getSort();
        result = result * PRIME + ($sort == null ? 43 : $sort.hashCode());
        final Object $assessPrice = this.getAssessPrice();
        // BigDecimal.hashCode also depends on scale, matching the scale-aware equals above, so 1.0
        // and 1.00 land in different hash buckets just as they compare unequal.
        result = result * PRIME + ($assessPrice == null ? 43 : $assessPrice.hashCode());
        final Object $onAccountPrice = this.getOnAccountPrice();
        result = result * PRIME + ($onAccountPrice == null ? 43 : $onAccountPrice.hashCode());
        final Object $payType = this.getPayType();
        result = result * PRIME + ($payType == null ? 43 : $payType.hashCode());
        final Object $reachDistance = this.getReachDistance();
        result = result * PRIME + ($reachDistance == null ? 43 : $reachDistance.hashCode());
        final Object $createdTime = this.getCreatedTime();
        // Date.hashCode is derived from the millisecond value, so changing a stored Date in place
        // through any shared reference changes this object's hash too.
        result = result * PRIME + ($createdTime == null ? 43 : $createdTime.hashCode());
        final Object $updatedTime = this.getUpdatedTime();
        result = result * PRIME + ($updatedTime == null ? 43 : $updatedTime.hashCode());
        final Object $dispatchDeptId = this.getDispatchDeptId();
        result = result * PRIME + ($dispatchDeptId == null ? 43 : $dispatchDeptId.hashCode());
        final Object $dispatchDeptName = this.getDispatchDeptName();
        result = result * PRIME + ($dispatchDeptName == null ? 43 : $dispatchDeptName.hashCode());
        final Object $isEmpty = this.getIsEmpty();
        result = result * PRIME + ($isEmpty == null ? 43 : $isEmpty.hashCode());
        final Object $isForeignCreated = this.getIsForeignCreated();
        result = result * PRIME + ($isForeignCreated == null ? 43 : $isForeignCreated.hashCode());
        // Because every setter changes an input to this value, an instance used as a HashMap key
        // or HashSet element must not be edited while stored there, or lookups will miss it.
        return result;
    }

    /**
     * Setters are plain assignments with no validation, trimming or null checks; each accepts null
     * and overwrites the previous value.
     */
    public void setAssessId(final String assessId) {
        this.assessId = assessId;
    }

    public void setAssessNo(final String assessNo) {
        this.assessNo = assessNo;
    }

    /**
     * Stores the given BigDecimal reference; BigDecimal is immutable, so sharing it with the
     * caller cannot change this value later, but its scale still affects equals and hashCode.
     */
    public void setAssessPrice(final BigDecimal assessPrice) {
        this.assessPrice = assessPrice;
    }

    /**
     * Any Integer is accepted, including null and values outside whatever status codes callers
     * use; nothing here maps or limits the number.
     */
    public void setAssessStatus(final Integer assessStatus) {
        this.assessStatus = assessStatus;
    }

    public void setCarNo(final String carNo) {
        this.carNo = carNo;
    }

    public void setCaseId(final String caseId) {
        this.caseId = caseId;
    }

    public void setCaseNo(final String caseNo) {
        this.caseNo = caseNo;
    }

    /**
     * Keeps the caller's Date object itself, not a copy, so later changes the caller makes to that
     * Date show up in this row and in its equals, hashCode and toString.
     */
    public void setCreatedTime(final Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCustomerLinkmanName(final String customerLinkmanName) {
        this.customerLinkmanName = customerLinkmanName;
    }

    public void setCustomerLinkmanPhone(final String customerLinkmanPhone) {
        this.customerLinkmanPhone = customerLinkmanPhone;
    }

    public void setCustomerName(final String customerName) {
        this.customerName = customerName;
    }

    public void setDispatchDeptId(final Long dispatchDeptId) {
        this.dispatchDeptId = dispatchDeptId;
    }

    public void setDispatchDeptName(final String dispatchDeptName) {
        this.dispatchDeptName = dispatchDeptName;
    }

    public void setDriverId(final Long driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(final String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(final String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setEvaluateStatus(final Integer evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setIsDriverContact(final Integer isDriverContact) {
        this.isDriverContact = isDriverContact;
    }

    /**
     * Any Integer or null is stored as given; no set of allowed values is enforced here.
     */
    public void setIsEmpty(final Integer isEmpty) {
        this.isEmpty = isEmpty;
    }

    public void setIsForeignCreated(final Integer isForeignCreated) {
        this.isForeignCreated = isForeignCreated;
    }

    public void setIsNewRemark(final Integer isNewRemark) {
        this.isNewRemark = isNewRemark;
    }

    /**
     * Stored independently of assessPrice; nothing here keeps the two amounts consistent with each
     * other.
     */
    public void setOnAccountPrice(final BigDecimal onAccountPrice) {
        this.onAccountPrice = onAccountPrice;
    }

    public void setOwnerId(final Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(final String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(final String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setPayType(final Integer payType) {
        this.payType = payType;
    }

    /**
     * No unit or sign check is made, so a negative or null distance is stored as given.
     */
    public void setReachDistance(final BigDecimal reachDistance) {
        this.reachDistance = reachDistance;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setServiceId(final Long serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(final String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceType(final Integer serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Although the field comment describes a yes/no pin, the type is Integer and any number or
     * null is kept as passed.
     */
    public void setSort(final Integer sort) {
        this.sort = sort;
    }

    public void setTargetAddress(final String targetAddress) {
        this.targetAddress = targetAddress;
    }

    public void setTruckId(final Long truckId) {
        this.truckId = truckId;
    }

    public void setTruckNo(final String truckNo) {
        this.truckNo = truckNo;
    }

    /**
     * Like setCreatedTime, stores the Date reference itself, so the row and the caller share one
     * mutable object.
     */
    public void setUpdatedTime(final Date updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUploadStatus(final Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setVinNo(final String vinNo) {
        this.vinNo = vinNo;
    }

    public void setWorkAddress(final String workAddress) {
        this.workAddress = workAddress;
    }

    /**
     * Builds the text by concatenating every getter result in declared order; nulls appear as the
     * word null, Dates use Date.toString in the default time zone, and BigDecimal values use
     * BigDecimal.toString, which can switch to exponent notation for some scales. The output
     * includes names, phone numbers, addresses and plate numbers, so anything that logs this
     * object writes all of them.
     */
    @Override
    public String toString() {
        return "AssessCheckPageVo(assessId=" + this.getAssessId() + ", assessNo=" + this.getAssessNo() + ", caseNo=" + this.getCaseNo() + ", customerName=" + this.getCustomerName() + ", caseId=" + this.getCaseId() + ", ownerId=" + this.getOwnerId() + ", ownerName=" + this.getOwnerName() + ", customerLinkmanName=" + this.getCustomerLinkmanName() + ", customerLinkmanPhone=" + this.getCustomerLinkmanPhone() + ", ownerPhone=" + this.getOwnerPhone() + ", carNo=" + this.getCarNo() + ", vinNo=" + this.getVinNo() + ", workAddress=" + this.getWorkAddress() + ", targetAddress=" + this.getTargetAddress() + ", serviceId=" + this.getServiceId() + ", serviceType=" + this.getServiceType() + ", serviceName=" + this.getServiceName() + ", driverId=" + this.getDriverId() + ", driverName=" + this.getDriverName() + ", driverPhone=" + this.getDriverPhone() + ", truckId=" + this.getTruckId() + ", truckNo=" + this.getTruckNo() + ", uploadStatus=" + this.getUploadStatus() + ", evaluateStatus=" + this.getEvaluateStatus() + ", isDriverContact=" + this.getIsDriverContact() + ", assessStatus=" + this.getAssessStatus() + ", remark=" + this.getRemark() + ", isNewRemark=" + this.getIsNewRemark() + ", sort=" + this.getSort() + ", assessPrice=" + this.getAssessPrice() + ", onAccountPrice=" + this.getOnAccountPrice() + ", payType=" + this.getPayType() + ", reachDistance=" + this.getReachDistance() + ", createdTime=" + this.getCreatedTime() + ", updatedTime=" + this.getUpdatedTime() + ", dispatchDeptId=" + this.getDispatchDeptId() + ", dispatchDeptName=" + this.getDispatchDeptName() + ", isEmpty=" + this.getIsEmpty() + ", isForeignCreated=" + this.getIsForeignCreated() + ")";
    }

    /**
     * Getters return the stored field directly with no copying or defaults, so a never-set field
     * comes back as null.
     */
    public String getAssessId() {
        return this.assessId;
    }

    public String getAssessNo() {
        return this.assessNo;
    }

    public String getCaseNo() {
        return this.caseNo;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public String getCaseId() {
        return this.caseId;
    }

    /**
     * Returns the boxed Long; unboxing a null result into a primitive long throws
     * NullPointerException.
     */
    public Long getOwnerId() {
        return this.ownerId;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public String getCustomerLinkmanName() {
        return this.customerLinkmanName;
    }

    public String getCustomerLinkmanPhone() {
        return this.customerLinkmanPhone;
    }

    public String getOwnerPhone() {
        return this.ownerPhone;
    }

    public String getCarNo() {
        return this.carNo;
    }

    public String getVinNo() {
        return this.vinNo;
    }

    public String getWorkAddress() {
        return this.workAddress;
    }

    public String getTargetAddress() {
        return this.targetAddress;
    }

    public Long getServiceId() {
        return this.serviceId;
    }

    public Integer getServiceType() {
        return this.serviceType;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public Long getDriverId() {
        return this.driverId;
    }

    public String getDriverName() {
        return this.driverName;
    }

    public String getDriverPhone() {
        return this.driverPhone;
    }

    public Long getTruckId() {
        return this.truckId;
    }

    public String getTruckNo() {
        return this.truckNo;
    }

    public Integer getUploadStatus() {
        return this.uploadStatus;
    }

    public Integer getEvaluateStatus() {
        return this.evaluateStatus;
    }

    public Integer getIsDriverContact() {
        return this.isDriverContact;
    }

    public Integer getAssessStatus() {
        return this.assessStatus;
    }

    public String getRemark() {
        return this.remark;
    }

    public Integer getIsNewRemark() {
        return this.isNewRemark;
    }

    public Integer getSort() {
        return this.sort;
    }

    /**
     * Returns the same BigDecimal that was set, with its original scale intact.
     */
    public BigDecimal getAssessPrice() {
        return this.assessPrice;
    }

    public BigDecimal getOnAccountPrice() {
        return this.onAccountPrice;
    }

    public Integer getPayType() {
        return this.payType;
    }

    public BigDecimal getReachDistance() {
        return this.reachDistance;
    }

    /**
     * Returns the stored Date itself, so a caller who modifies the returned object changes this
     * row's createdTime and its hashCode.
     */
    public Date getCreatedTime() {
        return this.createdTime;
    }

    /**
     * Same shared-reference rule as getCreatedTime applies to the returned update time.
     */
    public Date getUpdatedTime() {
        return this.updatedTime;
    }

    public Long getDispatchDeptId() {
        return this.dispatchDeptId;
    }

    public String getDispatchDeptName() {
        return this.dispatchDeptName;
    }

    public Integer getIsEmpty() {
        return this.isEmpty;
    }

    /**
     * Returns the Integer exactly as set; null means it was never set or was cleared, and no
     * default is substituted.
     */
    public Integer getIsForeignCreated() {
        return this.isForeignCreated;
    }
}
