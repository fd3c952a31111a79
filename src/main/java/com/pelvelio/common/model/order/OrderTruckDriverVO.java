/*
 * Holds a flat record of order, driver, truck, timing, distance and status-flag values and carries
 * it across Android process or component boundaries as a Parcel. writeToParcel writes every field
 * in one fixed sequence, and both the Parcel constructor (reached through CREATOR) and
 * readFromParcel read them back in that same sequence, so the three lists must stay aligned field
 * for field. equals and hashCode compare every field null-safely, and toString prints them all.
 * Getters come from Lombok's @Data, while setters are written out by hand; nothing is validated,
 * so any field may be null.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderTruckDriverVO implements Parcelable {

	private static final long serialVersionUID = 1L;
	/** 订单id */
	private Long orderId;
	/** 订单号 */
	private String orderNo;
	/** 工单号 */
	private String workOrderNo;
	/** 司机id */
	private Long driverId;
	/** 司机姓名 */
	private String driverName;
	/** 司机电话 */
	private String driverPhone;
	/** 车辆id */
	private Long truckId;
	/** 车牌号 */
	private String truckNo;
	/** 推荐司机id */
	private Long recommondDriverId;
	/** 推荐司机姓名 */
	private String recommondDriverName;
	/** 推荐司机电话 */
	private String recommondDriverPhone;
	/** 推荐车辆id */
	private Long recommondTruckId;
	/** 推荐车牌号 */
	private String recommondTruckNo;
	/** 车辆类型 */
	private Integer truckType;
	/** 派车时间 */
	private String dispatchTime;
	/** 出发时间 */
	private String startTime;
	/** 出发距离 */
	private BigDecimal startDistance;
	/** 接单时间 */
	private String receiveTime;
	/** 到达工地距离 */
	private BigDecimal arrivedWorkDistance;
	/** 到达工地时间 */
	private String arrivedWorkTime;
	/** 到达目的地距离 */
	private String arrivedTargetDistance;
	/** 到达目的地时间 */
	private String arrivedTargetTime;
	/** 司机联系时间 */
	private String contactTime;
	/** 司机是否联系 */
	private Integer isDriverContact;
	/** 期望来车时长 */
	private String expectTime;
	/** 是否超时未联系 */
	private Integer isOverUncontact;
	/** 是否超时未接单 */
	private Integer isOverUnreceive;
	/** 是否超时未到工地 */
	private Integer isOverUnarrived30;
	/** 是否超时未到场 */
	private Integer isOverUnarrived40;
	/** 是否超时未完成 */
	private Integer isOverUnfunish;
	/** 是否自运 */
	private Integer isSelf;
	/** 车队公司id */
	private Long truckDeptId;
	/** 车队公司名称 */
	private String truckDeptName;
	/** 审核失败原因 */
	private String checkFailRemark;

	/**
	 * Lets a subclass opt out of equality with this type: equals calls other.canEqual(this), so a
	 * subclass that overrides this to require its own type makes parent.equals(child) and
	 * child.equals(parent) both return false, keeping equals symmetric.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof OrderTruckDriverVO;
	}

	/**
	 * Returns true only if each instance field matches, checked in declaration order and stopping
	 * at the first difference. Two nulls count as equal, and a null never equals a non-null value.
	 * Any field added to the class must be added here and in hashCode as well, or equal objects
	 * could hash differently.
	 */
	@Override
	public boolean equals(Object o) {
		// Identity short-circuit: the same reference is always equal, so all field comparisons are
		// skipped.
		if (o == this)
			return true;
		// Rejects null as well as unrelated types, because instanceof is false for null.
		if (!(o instanceof OrderTruckDriverVO))
			return false;
		OrderTruckDriverVO other = (OrderTruckDriverVO) o;
		// Asks the other object, not this one, whether it accepts the comparison; this is what
		// lets a subclass that overrides canEqual refuse equality with a plain instance of this
		// class.
		if (!other.canEqual(this))
			return false;
		// Each field uses the same test: when this side is null, the other must also be null;
		// otherwise the value's own equals decides. For example, orderId 7 against null returns
		// false, and null against null moves on to the next field.
		Long this$orderId = getOrderId(), other$orderId = other.getOrderId();
		if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId))
			return false;
		String this$orderNo = getOrderNo(), other$orderNo = other.getOrderNo();
		if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo))
			return false;
		String this$workOrderNo = getWorkOrderNo(), other$workOrderNo = other.getWorkOrderNo();
		if (this$workOrderNo == null ? other$workOrderNo != null : !this$workOrderNo.equals(other$workOrderNo))
			return false;
		Long this$driverId = getDriverId(), other$driverId = other.getDriverId();
		if (this$driverId == null ? other$driverId != null : !this$driverId.equals(other$driverId))
			return false;
		String this$driverName = getDriverName(), other$driverName = other.getDriverName();
		if (this$driverName == null ? other$driverName != null : !this$driverName.equals(other$driverName))
			return false;
		String this$driverPhone = getDriverPhone(), other$driverPhone = other.getDriverPhone();
		if (this$driverPhone == null ? other$driverPhone != null : !this$driverPhone.equals(other$driverPhone))
			return false;
		Long this$truckId = getTruckId(), other$truckId = other.getTruckId();
		if (this$truckId == null ? other$truckId != null : !this$truckId.equals(other$truckId))
			return false;
		String this$truckNo = getTruckNo(), other$truckNo = other.getTruckNo();
		if (this$truckNo == null ? other$truckNo != null : !this$truckNo.equals(other$truckNo))
			return false;
		Long this$recommondDriverId = getRecommondDriverId(), other$recommondDriverId = other.getRecommondDriverId();
		if (this$recommondDriverId == null ? other$recommondDriverId != null
				: !this$recommondDriverId.equals(other$recommondDriverId))
			return false;
		String this$recommondDriverName = getRecommondDriverName(), other$recommondDriverName = other
				.getRecommondDriverName();
		if (this$recommondDriverName == null ? other$recommondDriverName != null
				: !this$recommondDriverName.equals(other$recommondDriverName))
			return false;
		String this$recommondDriverPhone = getRecommondDriverPhone(), other$recommondDriverPhone = other
				.getRecommondDriverPhone();
		if (this$recommondDriverPhone == null ? other$recommondDriverPhone != null
				: !this$recommondDriverPhone.equals(other$recommondDriverPhone))
			return false;
		Long this$recommondTruckId = getRecommondTruckId(), other$recommondTruckId = other.getRecommondTruckId();
		if (this$recommondTruckId == null ? other$recommondTruckId != null
				: !this$recommondTruckId.equals(other$recommondTruckId))
			return false;
		String this$recommondTruckNo = getRecommondTruckNo(), other$recommondTruckNo = other.getRecommondTruckNo();
		if (this$recommondTruckNo == null ? other$recommondTruckNo != null
				: !this$recommondTruckNo.equals(other$recommondTruckNo))
			return false;
		Integer this$truckType = getTruckType(), other$truckType = other.getTruckType();
		if (this$truckType == null ? other$truckType != null : !this$truckType.equals(other$truckType))
			return false;
		String this$dispatchTime = getDispatchTime(), other$dispatchTime = other.getDispatchTime();
		if (this$dispatchTime == null ? other$dispatchTime != null : !this$dispatchTime.equals(other$dispatchTime))
			return false;
		String this$startTime = getStartTime(), other$startTime = other.getStartTime();
		if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime))
			return false;
		// BigDecimal.equals compares scale as well as value, so a startDistance of 1.0 is not
		// equal to 1.00 here, even though compareTo would report them as the same number. The same
		// holds for arrivedWorkDistance below.
		BigDecimal this$startDistance = getStartDistance(), other$startDistance = other.getStartDistance();
		if (this$startDistance == null ? other$startDistance != null
				: !this$startDistance.equals(other$startDistance))
			return false;
		String this$receiveTime = getReceiveTime(), other$receiveTime = other.getReceiveTime();
		if (this$receiveTime == null ? other$receiveTime != null : !this$receiveTime.equals(other$receiveTime))
			return false;
		BigDecimal this$arrivedWorkDistance = getArrivedWorkDistance(), other$arrivedWorkDistance = other
				.getArrivedWorkDistance();
		if (this$arrivedWorkDistance == null ? other$arrivedWorkDistance != null
				: !this$arrivedWorkDistance.equals(other$arrivedWorkDistance))
			return false;
		String this$arrivedWorkTime = getArrivedWorkTime(), other$arrivedWorkTime = other.getArrivedWorkTime();
		if (this$arrivedWorkTime == null ? other$arrivedWorkTime != null
				: !this$arrivedWorkTime.equals(other$arrivedWorkTime))
			return false;
		// arrivedTargetDistance is a String, so it is compared as text: "5" and "5.0" differ even
		// though they name the same distance.
		String this$arrivedTargetDistance = getArrivedTargetDistance(), other$arrivedTargetDistance = other
				.getArrivedTargetDistance();
		if (this$arrivedTargetDistance == null ? other$arrivedTargetDistance != null
				: !this$arrivedTargetDistance.equals(other$arrivedTargetDistance))
			return false;
		String this$arrivedTargetTime = getArrivedTargetTime(), other$arrivedTargetTime = other.getArrivedTargetTime();
		if (this$arrivedTargetTime == null ? other$arrivedTargetTime != null
				: !this$arrivedTargetTime.equals(other$arrivedTargetTime))
			return false;
		String this$contactTime = getContactTime(), other$contactTime = other.getContactTime();
		if (this$contactTime == null ? other$contactTime != null : !this$contactTime.equals(other$contactTime))
			return false;
		Integer this$isDriverContact = getIsDriverContact(), other$isDriverContact = other.getIsDriverContact();
		if (this$isDriverContact == null ? other$isDriverContact != null
				: !this$isDriverContact.equals(other$isDriverContact))
			return false;
		String this$expectTime = getExpectTime(), other$expectTime = other.getExpectTime();
		if (this$expectTime == null ? other$expectTime != null : !this$expectTime.equals(other$expectTime))
			return false;
		Integer this$isOverUncontact = getIsOverUncontact(), other$isOverUncontact = other.getIsOverUncontact();
		if (this$isOverUncontact == null ? other$isOverUncontact != null : !this$isOverUncontact
				.equals(other$isOverUncontact))
			return false;
		Integer this$isOverUnreceive = getIsOverUnreceive(), other$isOverUnreceive = other.getIsOverUnreceive();
		if (this$isOverUnreceive == null ? other$isOverUnreceive != null : !this$isOverUnreceive
				.equals(other$isOverUnreceive))
			return false;
		Integer this$isOverUnarrived30 = getIsOverUnarrived30(), other$isOverUnarrived30 = other.getIsOverUnarrived30();
		if (this$isOverUnarrived30 == null ? other$isOverUnarrived30 != null : !this$isOverUnarrived30
				.equals(other$isOverUnarrived30))
			return false;
		Integer this$isOverUnarrived40 = getIsOverUnarrived40(), other$isOverUnarrived40 = other.getIsOverUnarrived40();
		if (this$isOverUnarrived40 == null ? other$isOverUnarrived40 != null : !this$isOverUnarrived40
				.equals(other$isOverUnarrived40))
			return false;
		Integer this$isOverUnfunish = getIsOverUnfunish(), other$isOverUnfunish = other.getIsOverUnfunish();
		if (this$isOverUnfunish == null ? other$isOverUnfunish != null
				: !this$isOverUnfunish.equals(other$isOverUnfunish))
			return false;
		Integer this$isSelf = getIsSelf(), other$isSelf = other.getIsSelf();
		if (this$isSelf == null ? other$isSelf != null : !this$isSelf.equals(other$isSelf))
			return false;
		Long this$truckDeptId = getTruckDeptId(), other$truckDeptId = other.getTruckDeptId();
		if (this$truckDeptId == null ? other$truckDeptId != null
				: !this$truckDeptId.equals(other$truckDeptId))
			return false;
		String this$truckDeptName = getTruckDeptName(), other$truckDeptName = other.getTruckDeptName();
		if (this$truckDeptName == null ? other$truckDeptName != null
				: !this$truckDeptName.equals(other$truckDeptName))
			return false;
		String this$checkFailRemark = getCheckFailRemark(), other$checkFailRemark = other.getCheckFailRemark();
		if (this$checkFailRemark == null ? other$checkFailRemark != null
				: !this$checkFailRemark.equals(other$checkFailRemark))
			return false;
		// Reached only when every field pair has matched.
		return true;
	}

	/**
	 * Folds each field into an int, starting at 1 and doing result * 59 + fieldHash for each field
	 * in the same order as equals, with 43 standing in for null. With every field null, the first
	 * two steps give 1*59+43 = 102, then 102*59+43 = 6061. The value soon exceeds the int range
	 * and wraps silently, which is harmless for hashing. It uses exactly the fields that equals
	 * compares, so equal objects always get equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		Long $orderId = getOrderId();
		// Long.hashCode folds the high and low 32 bits together, so an orderId of 5 contributes 5
		// and this step yields 1*59+5 = 64.
		result = result * 59 + (($orderId == null) ? 43 : $orderId.hashCode());
		String $orderNo = getOrderNo();
		result = result * 59 + (($orderNo == null) ? 43 : $orderNo.hashCode());
		String $workOrderNo = getWorkOrderNo();
		result = result * 59 + (($workOrderNo == null) ? 43 : $workOrderNo.hashCode());
		Long $driverId = getDriverId();
		result = result * 59 + (($driverId == null) ? 43 : $driverId.hashCode());
		String $driverName = getDriverName();
		result = result * 59 + (($driverName == null) ? 43 : $driverName.hashCode());
		String $driverPhone = getDriverPhone();
		result = result * 59 + (($driverPhone == null) ? 43 : $driverPhone.hashCode());
		Long $truckId = getTruckId();
		result = result * 59 + (($truckId == null) ? 43 : $truckId.hashCode());
		String $truckNo = getTruckNo();
		result = result * 59 + (($truckNo == null) ? 43 : $truckNo.hashCode());
		Long $recommondDriverId = getRecommondDriverId();
		result = result * 59 + (($recommondDriverId == null) ? 43 : $recommondDriverId.hashCode());
		String $recommondDriverName = getRecommondDriverName();
		result = result * 59 + (($recommondDriverName == null) ? 43 : $recommondDriverName.hashCode());
		String $recommondDriverPhone = getRecommondDriverPhone();
		result = result * 59 + (($recommondDriverPhone == null) ? 43 : $recommondDriverPhone.hashCode());
		Long $recommondTruckId = getRecommondTruckId();
		result = result * 59 + (($recommondTruckId == null) ? 43 : $recommondTruckId.hashCode());
		String $recommondTruckNo = getRecommondTruckNo();
		result = result * 59 + (($recommondTruckNo == null) ? 43 : $recommondTruckNo.hashCode());
		Integer $truckType = getTruckType();
		result = result * 59 + (($truckType == null) ? 43 : $truckType.hashCode());
		String $dispatchTime = getDispatchTime();
		result = result * 59 + (($dispatchTime == null) ? 43 : $dispatchTime.hashCode());
		String $startTime = getStartTime();
		result = result * 59 + (($startTime == null) ? 43 : $startTime.hashCode());
		BigDecimal $startDistance = getStartDistance();
		// BigDecimal.hashCode also depends on scale, which keeps it consistent with the
		// scale-sensitive equals above: 1.0 and 1.00 are unequal and may hash differently.
		result = result * 59 + (($startDistance == null) ? 43 : $startDistance.hashCode());
		String $receiveTime = getReceiveTime();
		result = result * 59 + (($receiveTime == null) ? 43 : $receiveTime.hashCode());
		BigDecimal $arrivedWorkDistance = getArrivedWorkDistance();
		result = result * 59 + (($arrivedWorkDistance == null) ? 43 : $arrivedWorkDistance.hashCode());
		String $arrivedWorkTime = getArrivedWorkTime();
		result = result * 59 + (($arrivedWorkTime == null) ? 43 : $arrivedWorkTime.hashCode());
		String $arrivedTargetDistance = getArrivedTargetDistance();
		result = result * 59 + (($arrivedTargetDistance == null) ? 43 : $arrivedTargetDistance.hashCode());
		String $arrivedTargetTime = getArrivedTargetTime();
		result = result * 59 + (($arrivedTargetTime == null) ? 43 : $arrivedTargetTime.hashCode());
		String $contactTime = getContactTime();
		result = result * 59 + (($contactTime == null) ? 43 : $contactTime.hashCode());
		Integer $isDriverContact = getIsDriverContact();
		result = result * 59 + (($isDriverContact == null) ? 43 : $isDriverContact.hashCode());
		String $expectTime = getExpectTime();
		result = result * 59 + (($expectTime == null) ? 43 : $expectTime.hashCode());
		Integer $isOverUncontact = getIsOverUncontact();
		result = result * 59 + (($isOverUncontact == null) ? 43 : $isOverUncontact.hashCode());
		Integer $isOverUnreceive = getIsOverUnreceive();
		result = result * 59 + (($isOverUnreceive == null) ? 43 : $isOverUnreceive.hashCode());
		Integer $isOverUnarrived30 = getIsOverUnarrived30();
		result = result * 59 + (($isOverUnarrived30 == null) ? 43 : $isOverUnarrived30.hashCode());
		Integer $isOverUnarrived40 = getIsOverUnarrived40();
		result = result * 59 + (($isOverUnarrived40 == null) ? 43 : $isOverUnarrived40.hashCode());
		Integer $isOverUnfunish = getIsOverUnfunish();
		result = result * 59 + (($isOverUnfunish == null) ? 43 : $isOverUnfunish.hashCode());
		Integer $isSelf = getIsSelf();
		result = result * 59 + (($isSelf == null) ? 43 : $isSelf.hashCode());
		Long $truckDeptId = getTruckDeptId();
		result = result * 59 + (($truckDeptId == null) ? 43 : $truckDeptId.hashCode());
		String $truckDeptName = getTruckDeptName();
		result = result * 59 + (($truckDeptName == null) ? 43 : $truckDeptName.hashCode());
		String $checkFailRemark = getCheckFailRemark();
		// The last field is folded straight into the return value, so checkFailRemark feeds the
		// hash just like the others.
		return result * 59 + (($checkFailRemark == null) ? 43 : $checkFailRemark.hashCode());
	}

	/**
	 * Android finds this public static field by the exact name CREATOR when unmarshalling a
	 * Parcelable. Renaming it, or making it non-static, breaks every read of this type from a
	 * Parcel or Bundle.
	 */
	public static final Parcelable.Creator<OrderTruckDriverVO> CREATOR = new Parcelable.Creator<OrderTruckDriverVO>() {

		@Override
		public OrderTruckDriverVO createFromParcel(Parcel source) {
			// Delegates to the protected Parcel constructor, which consumes the fields in the
			// order writeToParcel produced them.
			return new OrderTruckDriverVO(source);
		}

		@Override
		public OrderTruckDriverVO[] newArray(int size) {
			// Used by the platform when it unmarshals arrays of this type; the slots start out
			// null and are filled one by one by createFromParcel.
			return new OrderTruckDriverVO[size];
		}
	};

	/**
	 * Plain assignments with no checks: null and any other value are stored as given. Because a
	 * setter with the same name exists, Lombok generates none. Changing a field through one of
	 * these after the object has been put into a HashSet or used as a HashMap key changes its
	 * hashCode, so the collection can no longer find it.
	 */
	public void setArrivedTargetDistance(String arrivedTargetDistance) {
		this.arrivedTargetDistance = arrivedTargetDistance;
	}

	public void setArrivedTargetTime(String arrivedTargetTime) {
		this.arrivedTargetTime = arrivedTargetTime;
	}

	public void setArrivedWorkDistance(BigDecimal arrivedWorkDistance) {
		this.arrivedWorkDistance = arrivedWorkDistance;
	}

	public void setArrivedWorkTime(String arrivedWorkTime) {
		this.arrivedWorkTime = arrivedWorkTime;
	}

	public void setCheckFailRemark(String checkFailRemark) {
		this.checkFailRemark = checkFailRemark;
	}

	public void setContactTime(String contactTime) {
		this.contactTime = contactTime;
	}

	public void setDispatchTime(String dispatchTime) {
		this.dispatchTime = dispatchTime;
	}

	public void setDriverId(Long driverId) {
		this.driverId = driverId;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public void setExpectTime(String expectTime) {
		this.expectTime = expectTime;
	}

	public void setIsDriverContact(Integer isDriverContact) {
		this.isDriverContact = isDriverContact;
	}

	public void setIsOverUnarrived30(Integer isOverUnarrived30) {
		this.isOverUnarrived30 = isOverUnarrived30;
	}

	public void setIsOverUnarrived40(Integer isOverUnarrived40) {
		this.isOverUnarrived40 = isOverUnarrived40;
	}

	public void setIsOverUncontact(Integer isOverUncontact) {
		this.isOverUncontact = isOverUncontact;
	}

	public void setIsOverUnfunish(Integer isOverUnfunish) {
		this.isOverUnfunish = isOverUnfunish;
	}

	public void setIsOverUnreceive(Integer isOverUnreceive) {
		this.isOverUnreceive = isOverUnreceive;
	}

	public void setIsSelf(Integer isSelf) {
		this.isSelf = isSelf;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setRecommondDriverId(Long recommondDriverId) {
		this.recommondDriverId = recommondDriverId;
	}

	public void setRecommondDriverName(String recommondDriverName) {
		this.recommondDriverName = recommondDriverName;
	}

	public void setRecommondDriverPhone(String recommondDriverPhone) {
		this.recommondDriverPhone = recommondDriverPhone;
	}

	public void setRecommondTruckId(Long recommondTruckId) {
		this.recommondTruckId = recommondTruckId;
	}

	public void setRecommondTruckNo(String recommondTruckNo) {
		this.recommondTruckNo = recommondTruckNo;
	}

	/**
	 * Stores the BigDecimal reference as given, so its scale is kept and later affects equals and
	 * hashCode.
	 */
	public void setStartDistance(BigDecimal startDistance) {
		this.startDistance = startDistance;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTruckDeptId(Long truckDeptId) {
		this.truckDeptId = truckDeptId;
	}

	public void setTruckDeptName(String truckDeptName) {
		this.truckDeptName = truckDeptName;
	}

	public void setTruckId(Long truckId) {
		this.truckId = truckId;
	}

	public void setTruckNo(String truckNo) {
		this.truckNo = truckNo;
	}

	public void setTruckType(Integer truckType) {
		this.truckType = truckType;
	}

	public void setWorkOrderNo(String workOrderNo) {
		this.workOrderNo = workOrderNo;
	}

	/**
	 * Concatenates every field through its getter. A null field prints as the text null, so the
	 * output cannot tell a null String apart from the literal string "null".
	 */
	@Override
	public String toString() {
		return "OrderTruckDriverVO(orderId=" + getOrderId() + ", orderNo=" + getOrderNo() + ", workOrderNo="
				+ getWorkOrderNo() + ", driverId=" + getDriverId() + ", driverName=" + getDriverName()
				+ ", driverPhone=" + getDriverPhone() + ", truckId=" + getTruckId() + ", truckNo=" + getTruckNo()
				+ ", recommondDriverId=" + getRecommondDriverId() + ", recommondDriverName=" + getRecommondDriverName()
				+ ", recommondDriverPhone=" + getRecommondDriverPhone() + ", recommondTruckId=" + getRecommondTruckId()
				+ ", recommondTruckNo=" + getRecommondTruckNo() + ", truckType=" + getTruckType() + ", dispatchTime="
				+ getDispatchTime() + ", startTime=" + getStartTime() + ", startDistance=" + getStartDistance()
				+ ", receiveTime=" + getReceiveTime() + ", arrivedWorkDistance=" + getArrivedWorkDistance()
				+ ", arrivedWorkTime=" + getArrivedWorkTime() + ", arrivedTargetDistance=" + getArrivedTargetDistance()
				+ ", arrivedTargetTime=" + getArrivedTargetTime() + ", contactTime=" + getContactTime()
				+ ", isDriverContact=" + getIsDriverContact() + ", expectTime=" + getExpectTime() + ", isOverUncontact="
				+ getIsOverUncontact() + ", isOverUnreceive=" + getIsOverUnreceive() + ", isOverUnarrived30="
				+ getIsOverUnarrived30() + ", isOverUnarrived40=" + getIsOverUnarrived40() + ", isOverUnfunish="
				+ getIsOverUnfunish() + ", isSelf=" + getIsSelf() + ", truckDeptId=" + getTruckDeptId()
				+ ", truckDeptName=" + getTruckDeptName() + ", checkFailRemark=" + getCheckFailRemark() + ")";
	}

	/**
	 * Returning 0 tells the platform the parcel carries no file descriptors; no field in this
	 * class is one.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field in a fixed order with no names or tags identifying the fields, so the
	 * reader has to consume them in exactly this order. Inserting, removing or reordering a line
	 * here without matching the constructor and readFromParcel shifts every later read and can
	 * give wrong values or a ClassCastException. The flags argument is not consulted.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue stores a type tag ahead of the value, which lets a null Long or Integer come
		// back as null from readValue, whereas a primitive writeLong could not express null.
		dest.writeValue(this.orderId);
		// Strings go through writeString and are read back with readString, so no cast is needed
		// for them.
		dest.writeString(this.orderNo);
		dest.writeString(this.workOrderNo);
		dest.writeValue(this.driverId);
		dest.writeString(this.driverName);
		dest.writeString(this.driverPhone);
		dest.writeValue(this.truckId);
		dest.writeString(this.truckNo);
		dest.writeValue(this.recommondDriverId);
		dest.writeString(this.recommondDriverName);
		dest.writeString(this.recommondDriverPhone);
		dest.writeValue(this.recommondTruckId);
		dest.writeString(this.recommondTruckNo);
		dest.writeValue(this.truckType);
		dest.writeString(this.dispatchTime);
		dest.writeString(this.startTime);
		// The BigDecimal is written with Java serialization, which keeps both its unscaled value
		// and its scale, so a value of 1.00 comes back as 1.00.
		dest.writeSerializable(this.startDistance);
		dest.writeString(this.receiveTime);
		dest.writeSerializable(this.arrivedWorkDistance);
		dest.writeString(this.arrivedWorkTime);
		// This distance is a String, unlike startDistance and arrivedWorkDistance, so it takes
		// writeString here and readString when read back.
		dest.writeString(this.arrivedTargetDistance);
		dest.writeString(this.arrivedTargetTime);
		dest.writeString(this.contactTime);
		dest.writeValue(this.isDriverContact);
		dest.writeString(this.expectTime);
		dest.writeValue(this.isOverUncontact);
		dest.writeValue(this.isOverUnreceive);
		dest.writeValue(this.isOverUnarrived30);
		dest.writeValue(this.isOverUnarrived40);
		dest.writeValue(this.isOverUnfunish);
		// The Integer flags all go through writeValue, one after another, in the same order they
		// are declared.
		dest.writeValue(this.isSelf);
		dest.writeValue(this.truckDeptId);
		dest.writeString(this.truckDeptName);
		// The last write; the constructor and readFromParcel both end by reading this field.
		dest.writeString(this.checkFailRemark);
	}

	/**
	 * Overwrites every field of an existing instance from a parcel laid out by writeToParcel,
	 * using the same sequence as the Parcel constructor. The Parcelable interface never calls it;
	 * it runs only when some code calls it directly. The parcel's read position must sit at the
	 * start of this object's data.
	 */
	public void readFromParcel(Parcel source) {
		// The class loader argument matters only for Parcelable or Serializable payloads; for a
		// boxed Long, readValue rebuilds it from the type tag. The cast fails with
		// ClassCastException if the parcel position has drifted onto a value of another type.
		this.orderId = (Long) source.readValue(Long.class.getClassLoader());
		this.orderNo = source.readString();
		this.workOrderNo = source.readString();
		this.driverId = (Long) source.readValue(Long.class.getClassLoader());
		this.driverName = source.readString();
		this.driverPhone = source.readString();
		this.truckId = (Long) source.readValue(Long.class.getClassLoader());
		this.truckNo = source.readString();
		this.recommondDriverId = (Long) source.readValue(Long.class.getClassLoader());
		this.recommondDriverName = source.readString();
		this.recommondDriverPhone = source.readString();
		this.recommondTruckId = (Long) source.readValue(Long.class.getClassLoader());
		this.recommondTruckNo = source.readString();
		// truckType was written with writeValue as an Integer, so it is read back with readValue
		// and cast to Integer; reading it with readInt would not match that layout.
		this.truckType = (Integer) source.readValue(Integer.class.getClassLoader());
		this.dispatchTime = source.readString();
		this.startTime = source.readString();
		// readSerializable rebuilds the BigDecimal written by writeSerializable, keeping its
		// scale, and the cast matches the type that was written.
		this.startDistance = (BigDecimal) source.readSerializable();
		this.receiveTime = source.readString();
		this.arrivedWorkDistance = (BigDecimal) source.readSerializable();
		this.arrivedWorkTime = source.readString();
		this.arrivedTargetDistance = source.readString();
		this.arrivedTargetTime = source.readString();
		this.contactTime = source.readString();
		this.isDriverContact = (Integer) source.readValue(Integer.class.getClassLoader());
		this.expectTime = source.readString();
		this.isOverUncontact = (Integer) source.readValue(Integer.class.getClassLoader());
		this.isOverUnreceive = (Integer) source.readValue(Integer.class.getClassLoader());
		this.isOverUnarrived30 = (Integer) source.readValue(Integer.class.getClassLoader());
		this.isOverUnarrived40 = (Integer) source.readValue(Integer.class.getClassLoader());
		this.isOverUnfunish = (Integer) source.readValue(Integer.class.getClassLoader());
		this.isSelf = (Integer) source.readValue(Integer.class.getClassLoader());
		this.truckDeptId = (Long) source.readValue(Long.class.getClassLoader());
		this.truckDeptName = source.readString();
		// The final read; after it the parcel position sits just past this object's data, ready
		// for whatever the caller wrote next.
		this.checkFailRemark = source.readString();
	}

	/**
	 * Builds an instance by reading fields in exactly the order writeToParcel writes them; CREATOR
	 * calls it for each object unmarshalled. It duplicates readFromParcel's sequence, so a field
	 * change must be made here, in readFromParcel and in writeToParcel together.
	 */
	protected OrderTruckDriverVO(Parcel in) {
		this.orderId = (Long) in.readValue(Long.class.getClassLoader());
		this.orderNo = in.readString();
		this.workOrderNo = in.readString();
		this.driverId = (Long) in.readValue(Long.class.getClassLoader());
		this.driverName = in.readString();
		this.driverPhone = in.readString();
		this.truckId = (Long) in.readValue(Long.class.getClassLoader());
		this.truckNo = in.readString();
		this.recommondDriverId = (Long) in.readValue(Long.class.getClassLoader());
		this.recommondDriverName = in.readString();
		this.recommondDriverPhone = in.readString();
		this.recommondTruckId = (Long) in.readValue(Long.class.getClassLoader());
		this.recommondTruckNo = in.readString();
		this.truckType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.dispatchTime = in.readString();
		this.startTime = in.readString();
		// Reads the serialized BigDecimal in the same position writeSerializable put it, between
		// startTime and receiveTime.
		this.startDistance = (BigDecimal) in.readSerializable();
		this.receiveTime = in.readString();
		this.arrivedWorkDistance = (BigDecimal) in.readSerializable();
		this.arrivedWorkTime = in.readString();
		this.arrivedTargetDistance = in.readString();
		this.arrivedTargetTime = in.readString();
		this.contactTime = in.readString();
		this.isDriverContact = (Integer) in.readValue(Integer.class.getClassLoader());
		this.expectTime = in.readString();
		this.isOverUncontact = (Integer) in.readValue(Integer.class.getClassLoader());
		this.isOverUnreceive = (Integer) in.readValue(Integer.class.getClassLoader());
		this.isOverUnarrived30 = (Integer) in.readValue(Integer.class.getClassLoader());
		this.isOverUnarrived40 = (Integer) in.readValue(Integer.class.getClassLoader());
		this.isOverUnfunish = (Integer) in.readValue(Integer.class.getClassLoader());
		this.isSelf = (Integer) in.readValue(Integer.class.getClassLoader());
		this.truckDeptId = (Long) in.readValue(Long.class.getClassLoader());
		this.truckDeptName = in.readString();
		// The last value read; it matches the final writeString in writeToParcel.
		this.checkFailRemark = in.readString();
	}
}
