/*
 * Carries the data of one driver sign-off for an order as a mutable bean. It holds identifiers and
 * vehicle details, BigDecimal distances, amounts and odometer readings, three Integer flags, a
 * signature picture string, a remark, and two nested lists of WorkFileDto and WorkDamageDto
 * entries. Values enter only through the setters and leave through the getters. equals, hashCode
 * and toString read every field through those getters, in declaration order. Equality is
 * value-based over all twenty fields, with null matching null, and the hash is built from the same
 * fields, so equal objects hash alike.
 */
package com.pelvelio.common.model.order;

import java.math.BigDecimal;
import java.util.List;

public class WorkDriverSignDto {
    private Long orderId;
    private String orderNo;
    private String carNo;
    private String vinNo;
    private String voltage;
    private Long trainId;
    private String trainName;
    /**
     * reachDistance, emptyPassAmount, otherAmount and the two odometer fields are BigDecimal,
     * whose equals and hashCode take the scale into account. An amount of 5.0 against 5.00 makes
     * two otherwise identical objects unequal, so code that compares instances has to keep the
     * scale consistent.
     */
    private BigDecimal reachDistance;
    private BigDecimal emptyPassAmount;
    private BigDecimal otherAmount;
    /**
     * The three flags are boxed Integer and may be null; equals treats null as different from
     * every number, 0 included.
     */
    private Integer isDamage;
    private Integer isWade;
    private Integer isEmpty;
    private String driverSignPic;
    private String remark;
    /**
     * Both lists are kept as the exact reference passed to the setter and handed out unchanged by
     * the getter. Any later change to the list through either side shows up in this object's
     * equals, hashCode and toString.
     */
    private List<WorkFileDto> workFileDtoList;
    private List<WorkDamageDto> workDamageDtoList;
    private Integer paicFinishStatus;
    private BigDecimal startOdometer;
    private BigDecimal arrivedWorkOdometer;

    /**
     * Compares field by field in declaration order and returns false at the first difference. Each
     * test is null-safe: two nulls count as equal, and null against a value counts as different.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WorkDriverSignDto)) return false;
        final WorkDriverSignDto other = (WorkDriverSignDto) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // demand its own type refuses equality with a plain instance from both sides, which keeps
        // equals symmetric across the hierarchy.
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$carNo = this.getCarNo();
        final Object other$carNo = other.getCarNo();
        if (this$carNo == null ? other$carNo != null : !this$carNo.equals(other$carNo)) return false;
        final Object this$vinNo = this.getVinNo();
        final Object other$vinNo = other.getVinNo();
        if (this$vinNo == null ? other$vinNo != null : !this$vinNo.equals(other$vinNo)) return false;
        final Object this$voltage = this.getVoltage();
        final Object other$voltage = other.getVoltage();
        if (this$voltage == null ? other$voltage != null : !this$voltage.equals(other$voltage)) return false;
        final Object this$trainId = this.getTrainId();
        final Object other$trainId = other.getTrainId();
        if (this$trainId == null ? other$trainId != null : !this$trainId.equals(other$trainId)) return false;
        final Object this$trainName = this.getTrainName();
        final Object other$trainName = other.getTrainName();
        if (this$trainName == null ? other$trainName != null : !this$trainName.equals(other$trainName)) return false;
        final Object this$reachDistance = this.getReachDistance();
        final Object other$reachDistance = other.getReachDistance();
        if (this$reachDistance == null ? other$reachDistance != null : !this$reachDistance.equals(
                other$reachDistance)) return false;
        final Object this$emptyPassAmount = this.getEmptyPassAmount();
        final Object other$emptyPassAmount = other.getEmptyPassAmount();
        if (this$emptyPassAmount == null ? other$emptyPassAmount != null : !this$emptyPassAmount.equals(
                other$emptyPassAmount)) return false;
        final Object this$otherAmount = this.getOtherAmount();
        final Object other$otherAmount = other.getOtherAmount();
        if (this$otherAmount == null ? other$otherAmount != null : !this$otherAmount.equals(other$otherAmount))
            return false;
        final Object this$isDamage = this.getIsDamage();
        final Object other$isDamage = other.getIsDamage();
        if (this$isDamage == null ? other$isDamage != null : !this$isDamage.equals(other$isDamage)) return false;
        final Object this$isWade = this.getIsWade();
        final Object other$isWade = other.getIsWade();
        if (this$isWade == null ? other$isWade != null : !this$isWade.equals(other$isWade)) return false;
        final Object this$isEmpty = this.getIsEmpty();
        final Object other$isEmpty = other.getIsEmpty();
        if (this$isEmpty == null ? other$isEmpty != null : !this$isEmpty.equals(other$isEmpty)) return false;
        final Object this$driverSignPic = this.getDriverSignPic();
        final Object other$driverSignPic = other.getDriverSignPic();
        if (this$driverSignPic == null ? other$driverSignPic != null : !this$driverSignPic.equals(
                other$driverSignPic)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        // List.equals needs the same size and pairwise equal elements in the same order, here
        // judged by WorkFileDto.equals. The same entries in a different order make the objects
        // unequal.
        final Object this$workFileDtoList = this.getWorkFileDtoList();
        final Object other$workFileDtoList = other.getWorkFileDtoList();
        if (this$workFileDtoList == null ? other$workFileDtoList != null : !this$workFileDtoList.equals(
                other$workFileDtoList)) return false;
        // The damage list is compared through List.equals, so each element's own equals decides.
        final Object this$workDamageDtoList = this.getWorkDamageDtoList();
        final Object other$workDamageDtoList = other.getWorkDamageDtoList();
        if (this$workDamageDtoList == null ? other$workDamageDtoList != null : !this$workDamageDtoList.equals(
                other$workDamageDtoList)) return false;
        final Object this$paicFinishStatus = this.getPaicFinishStatus();
        final Object other$paicFinishStatus = other.getPaicFinishStatus();
        if (this$paicFinishStatus == null ? other$paicFinishStatus != null : !this$paicFinishStatus.equals(
                other$paicFinishStatus)) return false;
        final Object this$startOdometer = this.getStartOdometer();
        final Object other$startOdometer = other.getStartOdometer();
        if (this$startOdometer == null ? other$startOdometer != null : !this$startOdometer.equals(
                other$startOdometer)) return false;
        final Object this$arrivedWorkOdometer = this.getArrivedWorkOdometer();
        final Object other$arrivedWorkOdometer = other.getArrivedWorkOdometer();
        if (this$arrivedWorkOdometer == null ? other$arrivedWorkOdometer != null : !this$arrivedWorkOdometer.equals(
                other$arrivedWorkOdometer)) return false;
        return true;
    }

    /**
     * Returns true for this class and every subclass. A subclass that adds fields must override it
     * to narrow the match, or a base instance could equal it one way but not the other.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WorkDriverSignDto;
    }

    /**
     * Folds each field's hash into an int as result = result * 59 + h, starting from 1, with 43
     * used for a null field and fields taken in the same order as equals. Example: with orderId =
     * 7 and the other nineteen fields null, the first step gives 1*59 + 7 = 66, and each later
     * step multiplies by 59 and adds 43. Overflow simply wraps around.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Every field is mutable and feeds the hash. An instance changed after it was put in a
        // HashSet, or used as a HashMap key, stays in its old bucket and can no longer be found
        // there.
        int result = 1;
        final Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $carNo = this.getCarNo();
        result = result * PRIME + ($carNo == null ? 43 : $carNo.hashCode());
        final Object $vinNo = this.getVinNo();
        result = result * PRIME + ($vinNo == null ? 43 : $vinNo.hashCode());
        final Object $voltage = this.getVoltage();
        result = result * PRIME + ($voltage == null ? 43 : $voltage.hashCode());
        final Object $trainId = this.getTrainId();
        result = result * PRIME + ($trainId == null ? 43 : $trainId.hashCode());
        final Object $trainName = this.getTrainName();
        result = result * PRIME + ($trainName == null ? 43 : $trainName.hashCode());
        final Object $reachDistance = this.getReachDistance();
        result = result * PRIME + ($reachDistance == null ? 43 : $reachDistance.hashCode());
        final Object $emptyPassAmount = this.getEmptyPassAmount();
        result = result * PRIME + ($emptyPassAmount == null ? 43 : $emptyPassAmount.hashCode());
        final Object $otherAmount = this.getOtherAmount();
        result = result * PRIME + ($otherAmount == null ? 43 : $otherAmount.hashCode());
        final Object $isDamage = this.getIsDamage();
        result = result * PRIME + ($isDamage == null ? 43 : $isDamage.hashCode());
        final Object $isWade = this.getIsWade();
        result = result * PRIME + ($isWade == null ? 43 : $isWade.hashCode());
        final Object $isEmpty = this.getIsEmpty();
        result = result * PRIME + ($isEmpty == null ? 43 : $isEmpty.hashCode());
        final Object $driverSignPic = this.getDriverSignPic();
        result = result * PRIME + ($driverSignPic == null ? 43 : $driverSignPic.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $workFileDtoList = this.getWorkFileDtoList();
        result = result * PRIME + ($workFileDtoList == null ? 43 : $workFileDtoList.hashCode());
        final Object $workDamageDtoList = this.getWorkDamageDtoList();
        result = result * PRIME + ($workDamageDtoList == null ? 43 : $workDamageDtoList.hashCode());
        final Object $paicFinishStatus = this.getPaicFinishStatus();
        result = result * PRIME + ($paicFinishStatus == null ? 43 : $paicFinishStatus.hashCode());
        final Object $startOdometer = this.getStartOdometer();
        result = result * PRIME + ($startOdometer == null ? 43 : $startOdometer.hashCode());
        final Object $arrivedWorkOdometer = this.getArrivedWorkOdometer();
        result = result * PRIME + ($arrivedWorkOdometer == null ? 43 : $arrivedWorkOdometer.hashCode());
        return result;
    }

    /**
     * Each setter stores the given value directly with no checks; null is accepted for every field
     * and later reads back as null.
     */
    public void setArrivedWorkOdometer(final BigDecimal arrivedWorkOdometer) {
        this.arrivedWorkOdometer = arrivedWorkOdometer;
    }

    public void setCarNo(final String carNo) {
        this.carNo = carNo;
    }

    public void setDriverSignPic(final String driverSignPic) {
        this.driverSignPic = driverSignPic;
    }

    public void setEmptyPassAmount(final BigDecimal emptyPassAmount) {
        this.emptyPassAmount = emptyPassAmount;
    }

    public void setIsDamage(final Integer isDamage) {
        this.isDamage = isDamage;
    }

    public void setIsEmpty(final Integer isEmpty) {
        this.isEmpty = isEmpty;
    }

    public void setIsWade(final Integer isWade) {
        this.isWade = isWade;
    }

    public void setOrderId(final Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOtherAmount(final BigDecimal otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setPaicFinishStatus(final Integer paicFinishStatus) {
        this.paicFinishStatus = paicFinishStatus;
    }

    public void setReachDistance(final BigDecimal reachDistance) {
        this.reachDistance = reachDistance;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setStartOdometer(final BigDecimal startOdometer) {
        this.startOdometer = startOdometer;
    }

    public void setTrainId(final Long trainId) {
        this.trainId = trainId;
    }

    public void setTrainName(final String trainName) {
        this.trainName = trainName;
    }

    public void setVinNo(final String vinNo) {
        this.vinNo = vinNo;
    }

    public void setVoltage(final String voltage) {
        this.voltage = voltage;
    }

    /**
     * Replacing the list swaps the reference. The earlier list is no longer seen by this object,
     * and the hash changes with the new contents.
     */
    public void setWorkDamageDtoList(final List<WorkDamageDto> workDamageDtoList) {
        this.workDamageDtoList = workDamageDtoList;
    }

    public void setWorkFileDtoList(final List<WorkFileDto> workFileDtoList) {
        this.workFileDtoList = workFileDtoList;
    }

    /**
     * Builds the text from every getter in declaration order, and null fields print as null. The
     * two lists print through their own toString, so file entries appear in the WorkFileDto(...)
     * form. driverSignPic is printed in full, so a long value makes the output just as long.
     */
    @Override
    public String toString() {
        return "WorkDriverSignDto(orderId=" + this.getOrderId() + ", orderNo=" + this.getOrderNo() + ", carNo=" + this.getCarNo() + ", vinNo=" + this.getVinNo() + ", voltage=" + this.getVoltage() + ", trainId=" + this.getTrainId() + ", trainName=" + this.getTrainName() + ", reachDistance=" + this.getReachDistance() + ", emptyPassAmount=" + this.getEmptyPassAmount() + ", otherAmount=" + this.getOtherAmount() + ", isDamage=" + this.getIsDamage() + ", isWade=" + this.getIsWade() + ", isEmpty=" + this.getIsEmpty() + ", driverSignPic=" + this.getDriverSignPic() + ", remark=" + this.getRemark() + ", workFileDtoList=" + this.getWorkFileDtoList() + ", workDamageDtoList=" + this.getWorkDamageDtoList() + ", paicFinishStatus=" + this.getPaicFinishStatus() + ", startOdometer=" + this.getStartOdometer() + ", arrivedWorkOdometer=" + this.getArrivedWorkOdometer() + ")";
    }

    /**
     * Leaves every field null; all values arrive later through the setters.
     */
    public WorkDriverSignDto() {
    }

    /**
     * equals, hashCode and toString read through these getters rather than the fields. A subclass
     * overriding a getter therefore changes what those three methods see.
     */
    public Long getOrderId() {
        return this.orderId;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getCarNo() {
        return this.carNo;
    }

    public String getVinNo() {
        return this.vinNo;
    }

    public String getVoltage() {
        return this.voltage;
    }

    public Long getTrainId() {
        return this.trainId;
    }

    public String getTrainName() {
        return this.trainName;
    }

    public BigDecimal getReachDistance() {
        return this.reachDistance;
    }

    public BigDecimal getEmptyPassAmount() {
        return this.emptyPassAmount;
    }

    public BigDecimal getOtherAmount() {
        return this.otherAmount;
    }

    public Integer getIsDamage() {
        return this.isDamage;
    }

    public Integer getIsWade() {
        return this.isWade;
    }

    public Integer getIsEmpty() {
        return this.isEmpty;
    }

    public String getDriverSignPic() {
        return this.driverSignPic;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this object's
     * equality and hash.
     */
    public List<WorkFileDto> getWorkFileDtoList() {
        return this.workFileDtoList;
    }

    public List<WorkDamageDto> getWorkDamageDtoList() {
        return this.workDamageDtoList;
    }

    public Integer getPaicFinishStatus() {
        return this.paicFinishStatus;
    }

    public BigDecimal getStartOdometer() {
        return this.startOdometer;
    }

    public BigDecimal getArrivedWorkOdometer() {
        return this.arrivedWorkOdometer;
    }
}
