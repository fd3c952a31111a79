/*
 * Holds one work order's process record as nullable boxed fields: people, departments, times (kept
 * as strings), minute durations and integer status codes. It has no logic beyond value semantics
 * and Android parceling. equals and hashCode compare and mix all 29 instance fields with the same
 * null rules, so two records are equal only when every field matches. writeToParcel and the Parcel
 * constructor must handle the fields in one identical order, because a Parcel carries no field
 * names. CREATOR turns a Parcel back into an instance through that constructor.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable lets instances travel inside a Bundle or Intent. The only constructor
 * takes a Parcel, so outside this package and its subclasses, new instances come from CREATOR.
 */
public class OrderProcedureVO implements Parcelable {
    private static final long serialVersionUID = 1L;
    /**
     * 订单ID
     */
    private Long orderId;
    /**
     * 工单号
     */
    private String orderNo;
    /**
     * 回访人ID
     */
    private Long vieSetter;
    /**
     * 回访人
     */
    private String vieSetterName;
    /**
     * 回访日期
     */
    private String vieSetTime;
    /**
     * 派单人部门ID
     */
    private Long generateDeptId;
    /**
     * 派单人部门
     */
    private String generateDeptName;
    /**
     * 派单时间
     */
    private String generateTime;
    /**
     * 派单人ID
     */
    private Long generatorId;
    /**
     * 派单人
     */
    private String generatorName;
    /**
     * 接单人部门ID
     */
    private Long dispatchDeptId;
    /**
     * 接单人部门
     */
    private String dispatchDeptName;
    /**
     * 接单时间
     */
    private String dispatchTime;
    /**
     * 接单人ID
     */
    private Long dispatcherId;
    /**
     * 接单人
     */
    private String dispatcherName;
    /**
     * 完工人Id
     */
    private Long finisherId;
    /**
     * 完工人名称
     */
    private String finisherName;
    /**
     * 完工时间
     */
    private String finishTime;
    /**
     * 创建工单到接单时长，单位分钟
     */
    private Long createDuration;
    /**
     * 接单到完工时长，单位分钟
     */
    private Long dispatchDuration;
    /**
     * 信息上传情况（0--成功，1--失败）
     */
    private Integer uploadStatus;
    /**
     * 是否重新派单（0--未重派，1--重派）
     */
    private Integer isRedispatch;
    /**
     * 是否催促师傅
     */
    private Integer isCalled;
    /**
     * 退单理由
     */
    private String cancelReason;
    /**
     * 是否联系派单人 0--未联系，1--已联系
     */
    private Integer isDispatcherContact;
    /**
     * 超时时长 0-未超时  > 0 超时 单位 分钟
     */
    private Integer expressTime;
    /**
     * 评价状态 0 -- 未评价，1--已评价
     */
    private Integer evaluateStatus;
    /**
     * 租户Id
     */
    private Long tenantId;
    /**
     *	用户类型0--客带，1--自然单，2--滴滴
     */
    private Integer userType;





    /**
     * A subclass that adds its own state can override this to return false for plain
     * OrderProcedureVO objects. Because equals asks the other object, equality then stays
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrderProcedureVO;
    }

    /**
     * Field-by-field value equality that returns at the first difference. A null field equals only
     * a null field. Non-null fields use their own equals, so two separate Long objects holding 5
     * count as equal. The set of compared fields must stay the same as the set mixed in hashCode.
     */
    public boolean equals(Object o) {
        // An identity match needs no field checks. This also covers comparing an object with
        // itself.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without throwing.
        if (!(o instanceof OrderProcedureVO)) return false;
        OrderProcedureVO other = (OrderProcedureVO) o;
        // Lets the other side veto the comparison. A subclass that overrides canEqual will not be
        // reported equal to a plain instance, even if all fields match.
        if (!other.canEqual((Object) this)) return false;
        Object this$orderId = this.getOrderId();
        Object other$orderId = other.getOrderId();
        // Null-safe comparison used for every field below. If this side is null, the check fails
        // only when the other side is non-null. Otherwise it delegates to equals, so null versus
        // 7L differs, and null versus null passes on to the next field.
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        Object this$orderNo = this.getOrderNo();
        Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        Object this$vieSetter = this.getVieSetter();
        Object other$vieSetter = other.getVieSetter();
        if (this$vieSetter == null ? other$vieSetter != null : !this$vieSetter.equals(other$vieSetter)) return false;
        Object this$vieSetterName = this.getVieSetterName();
        Object other$vieSetterName = other.getVieSetterName();
        if (this$vieSetterName == null ? other$vieSetterName != null : !this$vieSetterName.equals(other$vieSetterName))
            return false;
        Object this$vieSetTime = this.getVieSetTime();
        Object other$vieSetTime = other.getVieSetTime();
        if (this$vieSetTime == null ? other$vieSetTime != null : !this$vieSetTime.equals(other$vieSetTime))
            return false;
        Object this$generateDeptId = this.getGenerateDeptId();
        Object other$generateDeptId = other.getGenerateDeptId();
        if (this$generateDeptId == null ? other$generateDeptId != null : !this$generateDeptId.equals(other$generateDeptId))
            return false;
        Object this$generateDeptName = this.getGenerateDeptName();
        Object other$generateDeptName = other.getGenerateDeptName();
        if (this$generateDeptName == null ? other$generateDeptName != null : !this$generateDeptName.equals(other$generateDeptName))
            return false;
        Object this$generateTime = this.getGenerateTime();
        Object other$generateTime = other.getGenerateTime();
        if (this$generateTime == null ? other$generateTime != null : !this$generateTime.equals(other$generateTime))
            return false;
        Object this$generatorId = this.getGeneratorId();
        Object other$generatorId = other.getGeneratorId();
        if (this$generatorId == null ? other$generatorId != null : !this$generatorId.equals(other$generatorId))
            return false;
        Object this$generatorName = this.getGeneratorName();
        Object other$generatorName = other.getGeneratorName();
        if (this$generatorName == null ? other$generatorName != null : !this$generatorName.equals(other$generatorName))
            return false;
        Object this$dispatchDeptId = this.getDispatchDeptId();
        Object other$dispatchDeptId = other.getDispatchDeptId();
        if (this$dispatchDeptId == null ? other$dispatchDeptId != null : !this$dispatchDeptId.equals(other$dispatchDeptId))
            return false;
        Object this$dispatchDeptName = this.getDispatchDeptName();
        Object other$dispatchDeptName = other.getDispatchDeptName();
        if (this$dispatchDeptName == null ? other$dispatchDeptName != null : !this$dispatchDeptName.equals(other$dispatchDeptName))
            return false;
        Object this$dispatchTime = this.getDispatchTime();
        Object other$dispatchTime = other.getDispatchTime();
        if (this$dispatchTime == null ? other$dispatchTime != null : !this$dispatchTime.equals(other$dispatchTime))
            return false;
        Object this$dispatcherId = this.getDispatcherId();
        Object other$dispatcherId = other.getDispatcherId();
        if (this$dispatcherId == null ? other$dispatcherId != null : !this$dispatcherId.equals(other$dispatcherId))
            return false;
        Object this$dispatcherName = this.getDispatcherName();
        Object other$dispatcherName = other.getDispatcherName();
        if (this$dispatcherName == null ? other$dispatcherName != null : !this$dispatcherName.equals(other$dispatcherName))
            return false;
        Object this$finisherId = this.getFinisherId();
        Object other$finisherId = other.getFinisherId();
        if (this$finisherId == null ? other$finisherId != null : !this$finisherId.equals(other$finisherId))
            return false;
        Object this$finisherName = this.getFinisherName();
        Object other$finisherName = other.getFinisherName();
        if (this$finisherName == null ? other$finisherName != null : !this$finisherName.equals(other$finisherName))
            return false;
        Object this$finishTime = this.getFinishTime();
        Object other$finishTime = other.getFinishTime();
        if (this$finishTime == null ? other$finishTime != null : !this$finishTime.equals(other$finishTime))
            return false;
        Object this$createDuration = this.getCreateDuration();
        Object other$createDuration = other.getCreateDuration();
        if (this$createDuration == null ? other$createDuration != null : !this$createDuration.equals(other$createDuration))
            return false;
        Object this$dispatchDuration = this.getDispatchDuration();
        Object other$dispatchDuration = other.getDispatchDuration();
        if (this$dispatchDuration == null ? other$dispatchDuration != null : !this$dispatchDuration.equals(other$dispatchDuration))
            return false;
        Object this$uploadStatus = this.getUploadStatus();
        Object other$uploadStatus = other.getUploadStatus();
        if (this$uploadStatus == null ? other$uploadStatus != null : !this$uploadStatus.equals(other$uploadStatus))
            return false;
        Object this$isRedispatch = this.getIsRedispatch();
        Object other$isRedispatch = other.getIsRedispatch();
        if (this$isRedispatch == null ? other$isRedispatch != null : !this$isRedispatch.equals(other$isRedispatch))
            return false;
        Object this$isCalled = this.getIsCalled();
        Object other$isCalled = other.getIsCalled();
        if (this$isCalled == null ? other$isCalled != null : !this$isCalled.equals(other$isCalled)) return false;
        Object this$cancelReason = this.getCancelReason();
        Object other$cancelReason = other.getCancelReason();
        if (this$cancelReason == null ? other$cancelReason != null : !this$cancelReason.equals(other$cancelReason))
            return false;
        Object this$isDispatcherContact = this.getIsDispatcherContact();
        Object other$isDispatcherContact = other.getIsDispatcherContact();
        if (this$isDispatcherContact == null ? other$isDispatcherContact != null : !this$isDispatcherContact.equals(other$isDispatcherContact))
            return false;
        Object this$expressTime = this.getExpressTime();
        Object other$expressTime = other.getExpressTime();
        if (this$expressTime == null ? other$expressTime != null : !this$expressTime.equals(other$expressTime))
            return false;
        Object this$evaluateStatus = this.getEvaluateStatus();
        Object other$evaluateStatus = other.getEvaluateStatus();
        if (this$evaluateStatus == null ? other$evaluateStatus != null : !this$evaluateStatus.equals(other$evaluateStatus))
            return false;
        Object this$tenantId = this.getTenantId();
        Object other$tenantId = other.getTenantId();
        if (this$tenantId == null ? other$tenantId != null : !this$tenantId.equals(other$tenantId)) return false;
        Object this$userType = this.getUserType();
        Object other$userType = other.getUserType();
        if (this$userType == null ? other$userType != null : !this$userType.equals(other$userType)) return false;
        // Reached only when all 29 fields have matched.
        return true;
    }

    /**
     * Builds a 31-based-style polynomial hash, using 59 as the multiplier. Each field adds its own
     * hashCode, or 43 when null, after the running result is multiplied. Equal objects therefore
     * always hash equally. Every setter changes the result, so an instance must not be modified
     * while it is a key in a HashMap or HashSet.
     */
    public int hashCode() {
        int PRIME = 59;
        // Start value 1 means an instance with all fields null still yields a fixed, non-zero
        // result.
        int result = 1;
        Object $orderId = this.getOrderId();
        // Worked example: with orderId null the result becomes 1*59+43 = 102. If orderNo is then
        // "a" (hashCode 97), it becomes 102*59+97 = 6115. Later steps can exceed the int range and
        // wrap silently, which is normal for hashing.
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        Object $vieSetter = this.getVieSetter();
        // Long.hashCode folds the high 32 bits into the low 32. So a small id such as 5L
        // contributes 5, the same as Integer 5 would.
        result = result * PRIME + ($vieSetter == null ? 43 : $vieSetter.hashCode());
        Object $vieSetterName = this.getVieSetterName();
        result = result * PRIME + ($vieSetterName == null ? 43 : $vieSetterName.hashCode());
        Object $vieSetTime = this.getVieSetTime();
        result = result * PRIME + ($vieSetTime == null ? 43 : $vieSetTime.hashCode());
        Object $generateDeptId = this.getGenerateDeptId();
        result = result * PRIME + ($generateDeptId == null ? 43 : $generateDeptId.hashCode());
        Object $generateDeptName = this.getGenerateDeptName();
        result = result * PRIME + ($generateDeptName == null ? 43 : $generateDeptName.hashCode());
        Object $generateTime = this.getGenerateTime();
        result = result * PRIME + ($generateTime == null ? 43 : $generateTime.hashCode());
        Object $generatorId = this.getGeneratorId();
        result = result * PRIME + ($generatorId == null ? 43 : $generatorId.hashCode());
        Object $generatorName = this.getGeneratorName();
        result = result * PRIME + ($generatorName == null ? 43 : $generatorName.hashCode());
        Object $dispatchDeptId = this.getDispatchDeptId();
        result = result * PRIME + ($dispatchDeptId == null ? 43 : $dispatchDeptId.hashCode());
        Object $dispatchDeptName = this.getDispatchDeptName();
        result = result * PRIME + ($dispatchDeptName == null ? 43 : $dispatchDeptName.hashCode());
        Object $dispatchTime = this.getDispatchTime();
        result = result * PRIME + ($dispatchTime == null ? 43 : $dispatchTime.hashCode());
        Object $dispatcherId = this.getDispatcherId();
        result = result * PRIME + ($dispatcherId == null ? 43 : $dispatcherId.hashCode());
        Object $dispatcherName = this.getDispatcherName();
        result = result * PRIME + ($dispatcherName == null ? 43 : $dispatcherName.hashCode());
        Object $finisherId = this.getFinisherId();
        result = result * PRIME + ($finisherId == null ? 43 : $finisherId.hashCode());
        Object $finisherName = this.getFinisherName();
        result = result * PRIME + ($finisherName == null ? 43 : $finisherName.hashCode());
        Object $finishTime = this.getFinishTime();
        result = result * PRIME + ($finishTime == null ? 43 : $finishTime.hashCode());
        Object $createDuration = this.getCreateDuration();
        result = result * PRIME + ($createDuration == null ? 43 : $createDuration.hashCode());
        Object $dispatchDuration = this.getDispatchDuration();
        result = result * PRIME + ($dispatchDuration == null ? 43 : $dispatchDuration.hashCode());
        Object $uploadStatus = this.getUploadStatus();
        result = result * PRIME + ($uploadStatus == null ? 43 : $uploadStatus.hashCode());
        Object $isRedispatch = this.getIsRedispatch();
        result = result * PRIME + ($isRedispatch == null ? 43 : $isRedispatch.hashCode());
        Object $isCalled = this.getIsCalled();
        result = result * PRIME + ($isCalled == null ? 43 : $isCalled.hashCode());
        Object $cancelReason = this.getCancelReason();
        result = result * PRIME + ($cancelReason == null ? 43 : $cancelReason.hashCode());
        Object $isDispatcherContact = this.getIsDispatcherContact();
        result = result * PRIME + ($isDispatcherContact == null ? 43 : $isDispatcherContact.hashCode());
        Object $expressTime = this.getExpressTime();
        result = result * PRIME + ($expressTime == null ? 43 : $expressTime.hashCode());
        Object $evaluateStatus = this.getEvaluateStatus();
        result = result * PRIME + ($evaluateStatus == null ? 43 : $evaluateStatus.hashCode());
        Object $tenantId = this.getTenantId();
        result = result * PRIME + ($tenantId == null ? 43 : $tenantId.hashCode());
        Object $userType = this.getUserType();
        // userType is mixed in last. The field order here only needs to stay fixed, not match
        // equals.
        result = result * PRIME + ($userType == null ? 43 : $userType.hashCode());
        // Depends on field values only, never on object identity, so parceled copies hash the same
        // as their source.
        return result;
    }

    /**
     * Setters store the argument as given, with no range or null check. Values outside the codes
     * listed in the field comments, such as 2 for a two-state flag, are kept unchanged.
     */
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * The value is stored as passed. Nothing here derives it from generateTime or dispatchTime, so
     * it can disagree with them.
     */
    public void setCreateDuration(Long createDuration) {
        this.createDuration = createDuration;
    }

    public void setDispatchDeptId(Long dispatchDeptId) {
        this.dispatchDeptId = dispatchDeptId;
    }

    public void setDispatchDeptName(String dispatchDeptName) {
        this.dispatchDeptName = dispatchDeptName;
    }

    public void setDispatchDuration(Long dispatchDuration) {
        this.dispatchDuration = dispatchDuration;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public void setDispatcherId(Long dispatcherId) {
        this.dispatcherId = dispatcherId;
    }

    public void setDispatcherName(String dispatcherName) {
        this.dispatcherName = dispatcherName;
    }

    public void setEvaluateStatus(Integer evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setExpressTime(Integer expressTime) {
        this.expressTime = expressTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setFinisherId(Long finisherId) {
        this.finisherId = finisherId;
    }

    public void setFinisherName(String finisherName) {
        this.finisherName = finisherName;
    }

    public void setGenerateDeptId(Long generateDeptId) {
        this.generateDeptId = generateDeptId;
    }

    public void setGenerateDeptName(String generateDeptName) {
        this.generateDeptName = generateDeptName;
    }

    public void setGenerateTime(String generateTime) {
        this.generateTime = generateTime;
    }

    public void setGeneratorId(Long generatorId) {
        this.generatorId = generatorId;
    }

    public void setGeneratorName(String generatorName) {
        this.generatorName = generatorName;
    }

    /**
     * Any Integer is accepted, including null. Readers must handle null separately from 0.
     */
    public void setIsCalled(Integer isCalled) {
        this.isCalled = isCalled;
    }

    public void setIsDispatcherContact(Integer isDispatcherContact) {
        this.isDispatcherContact = isDispatcherContact;
    }

    public void setIsRedispatch(Integer isRedispatch) {
        this.isRedispatch = isRedispatch;
    }

    /**
     * Changing the id also changes equals and hashCode, like every other setter.
     */
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Accepts any Integer. The 0/1 meaning from the field comment is not enforced here.
     */
    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setVieSetTime(String vieSetTime) {
        this.vieSetTime = vieSetTime;
    }

    public void setVieSetter(Long vieSetter) {
        this.vieSetter = vieSetter;
    }

    public void setVieSetterName(String vieSetterName) {
        this.vieSetterName = vieSetterName;
    }

    /**
     * Lists all 29 fields in declaration order through the getters. String concatenation prints a
     * null field as the text null, so an unset field shows as orderNo=null rather than being left
     * out.
     */
    public String toString() {
        return "OrderProcedureVO(orderId=" + this.getOrderId() + ", orderNo=" + this.getOrderNo() + ", vieSetter=" + this.getVieSetter() + ", vieSetterName=" + this.getVieSetterName() + ", vieSetTime=" + this.getVieSetTime() + ", generateDeptId=" + this.getGenerateDeptId() + ", generateDeptName=" + this.getGenerateDeptName() + ", generateTime=" + this.getGenerateTime() + ", generatorId=" + this.getGeneratorId() + ", generatorName=" + this.getGeneratorName() + ", dispatchDeptId=" + this.getDispatchDeptId() + ", dispatchDeptName=" + this.getDispatchDeptName() + ", dispatchTime=" + this.getDispatchTime() + ", dispatcherId=" + this.getDispatcherId() + ", dispatcherName=" + this.getDispatcherName() + ", finisherId=" + this.getFinisherId() + ", finisherName=" + this.getFinisherName() + ", finishTime=" + this.getFinishTime() + ", createDuration=" + this.getCreateDuration() + ", dispatchDuration=" + this.getDispatchDuration() + ", uploadStatus=" + this.getUploadStatus() + ", isRedispatch=" + this.getIsRedispatch() + ", isCalled=" + this.getIsCalled() + ", cancelReason=" + this.getCancelReason() + ", isDispatcherContact=" + this.getIsDispatcherContact() + ", expressTime=" + this.getExpressTime() + ", evaluateStatus=" + this.getEvaluateStatus() + ", tenantId=" + this.getTenantId() + ", userType=" + this.getUserType() + ")";
    }
    /**
     * Getters return the stored boxed reference, which may be null. Assigning the result to a
     * primitive long or int then throws NullPointerException on unboxing.
     */
    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Long getVieSetter() {
        return vieSetter;
    }

    public String getVieSetterName() {
        return vieSetterName;
    }

    public String getVieSetTime() {
        return vieSetTime;
    }

    public Long getGenerateDeptId() {
        return generateDeptId;
    }

    public String getGenerateDeptName() {
        return generateDeptName;
    }

    public String getGenerateTime() {
        return generateTime;
    }

    public Long getGeneratorId() {
        return generatorId;
    }

    public String getGeneratorName() {
        return generatorName;
    }

    public Long getDispatchDeptId() {
        return dispatchDeptId;
    }

    public String getDispatchDeptName() {
        return dispatchDeptName;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public Long getDispatcherId() {
        return dispatcherId;
    }

    public String getDispatcherName() {
        return dispatcherName;
    }

    public Long getFinisherId() {
        return finisherId;
    }

    public String getFinisherName() {
        return finisherName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    /**
     * Minutes as set by the caller. There is no fallback to 0 when unset, so null means not
     * provided.
     */
    public Long getCreateDuration() {
        return createDuration;
    }

    public Long getDispatchDuration() {
        return dispatchDuration;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public Integer getIsRedispatch() {
        return isRedispatch;
    }

    public Integer getIsCalled() {
        return isCalled;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public Integer getIsDispatcherContact() {
        return isDispatcherContact;
    }

    /**
     * Per the field comment, 0 means not overdue and a positive value is overdue minutes. A null
     * check is needed before comparing with 0, since the field may be unset.
     */
    public Integer getExpressTime() {
        return expressTime;
    }

    public Integer getEvaluateStatus() {
        return evaluateStatus;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public Integer getUserType() {
        return userType;
    }


    /**
     * Returns 0 because only numbers and strings are written. No file descriptors go into the
     * Parcel, so the CONTENTS_FILE_DESCRIPTOR bit is not set.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the 29 fields in a fixed order that the Parcel constructor reads back. Adding,
     * removing or reordering a field here needs the same change there, or every later value
     * shifts. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value. A null Long therefore survives the round
        // trip and comes back as null, not 0.
        dest.writeValue(this.orderId);
        // writeString also records null distinctly from an empty string, so readString restores
        // either exactly.
        dest.writeString(this.orderNo);
        dest.writeValue(this.vieSetter);
        dest.writeString(this.vieSetterName);
        dest.writeString(this.vieSetTime);
        dest.writeValue(this.generateDeptId);
        dest.writeString(this.generateDeptName);
        dest.writeString(this.generateTime);
        dest.writeValue(this.generatorId);
        dest.writeString(this.generatorName);
        dest.writeValue(this.dispatchDeptId);
        dest.writeString(this.dispatchDeptName);
        dest.writeString(this.dispatchTime);
        dest.writeValue(this.dispatcherId);
        dest.writeString(this.dispatcherName);
        dest.writeValue(this.finisherId);
        dest.writeString(this.finisherName);
        dest.writeString(this.finishTime);
        dest.writeValue(this.createDuration);
        dest.writeValue(this.dispatchDuration);
        // Integer fields go through writeValue too. The tag tells readValue to rebuild an Integer,
        // which the matching cast on the reading side expects.
        dest.writeValue(this.uploadStatus);
        dest.writeValue(this.isRedispatch);
        dest.writeValue(this.isCalled);
        dest.writeString(this.cancelReason);
        dest.writeValue(this.isDispatcherContact);
        dest.writeValue(this.expressTime);
        dest.writeValue(this.evaluateStatus);
        dest.writeValue(this.tenantId);
        dest.writeValue(this.userType);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. Each
     * readValue result is cast to the type that was written at that position. If the two orders
     * drift, a cast fails with ClassCastException, or a value of the right type lands in the wrong
     * field.
     */
    protected OrderProcedureVO(Parcel in) {
        // readValue decodes by the stored tag. The class loader argument only matters for types
        // that need loading, not for boxed numbers like this Long.
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        // Pairs with writeString for orderNo. A string read where a tagged value was written would
        // misread the whole rest of the Parcel.
        this.orderNo = in.readString();
        this.vieSetter = (Long) in.readValue(Long.class.getClassLoader());
        this.vieSetterName = in.readString();
        this.vieSetTime = in.readString();
        this.generateDeptId = (Long) in.readValue(Long.class.getClassLoader());
        this.generateDeptName = in.readString();
        this.generateTime = in.readString();
        this.generatorId = (Long) in.readValue(Long.class.getClassLoader());
        this.generatorName = in.readString();
        this.dispatchDeptId = (Long) in.readValue(Long.class.getClassLoader());
        this.dispatchDeptName = in.readString();
        this.dispatchTime = in.readString();
        this.dispatcherId = (Long) in.readValue(Long.class.getClassLoader());
        this.dispatcherName = in.readString();
        this.finisherId = (Long) in.readValue(Long.class.getClassLoader());
        this.finisherName = in.readString();
        this.finishTime = in.readString();
        this.createDuration = (Long) in.readValue(Long.class.getClassLoader());
        this.dispatchDuration = (Long) in.readValue(Long.class.getClassLoader());
        // First Integer in the sequence. If it were read as Long, the cast would throw, because
        // writeValue tagged an Integer.
        this.uploadStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isRedispatch = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCalled = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cancelReason = in.readString();
        this.isDispatcherContact = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expressTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.evaluateStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tenantId = (Long) in.readValue(Long.class.getClassLoader());
        // userType must stay the last read, matching the last write. Otherwise the Parcel position
        // ends up misaligned for whatever follows this object.
        this.userType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android's unparceling looks up a public static field named CREATOR. Renaming or making it
     * non-public breaks reading these objects from a Bundle or Intent.
     */
    public static final Creator<OrderProcedureVO> CREATOR = new Creator<OrderProcedureVO>() {
        @Override
        public OrderProcedureVO createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the values this class
            // wrote.
            return new OrderProcedureVO(source);
        }

        @Override
        public OrderProcedureVO[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills it
            // when unparceling a typed array of these records.
            return new OrderProcedureVO[size];
        }
    };
}
