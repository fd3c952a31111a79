/*
 * Holds one staff record as a mutable bean of boxed numbers, strings and dates, and carries it
 * between Android components through the Parcelable protocol. writeToParcel writes the fields in a
 * fixed order. Both the Parcel constructor (reached through CREATOR) and readFromParcel read them
 * back in that same order, so all three must stay in step. equals, hashCode and toString walk the
 * same field list through the getters and handle nulls. Setters store their argument as given, and
 * no field is derived from another.
 */
package com.pelvelio.common.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The only constructor is protected and reads from a Parcel, so instances come from CREATOR, a
 * subclass or same-package code; the public setters then change fields one at a time.
 */
public class StaffVO implements Parcelable { // 员工VO

    /**
     * Boxed, so null is a legal value; it survives the parcel because it is written with
     * writeValue and read with readValue rather than a primitive writer.
     */
    private Long userId; // 主键ID
    private String username; // 用户名
    private String password; // 密码
    private String salt; // 盐值
    private String wxOpenid; // 微信openid
    private String qqOpenid; // QQ openid
    /**
     * Both Date fields are parcelled as epoch milliseconds, with -1 reserved to mean null, as
     * writeToParcel and the two readers show.
     */
    private Date createTime; // 创建时间
    private Date updateTime; // 修改时间
    private String delFlag; // 删除标识
    private String lockFlag; // 锁定标识
    private String phone; // 手机号
    private String avatar; // 头像
    /**
     * Integer fields like this one are boxed, and no range or allowed set of values is checked
     * anywhere in this class.
     */
    private Integer deptId; // 机构ID
    private Integer deptType; // ===== 所属部门类型 =====
    private Integer tenantId; // 租户id
    private String deptName; // 机构名称
    private String realname; // 真实姓名
    private Integer online; // 是否在线
    private String idcard; // 身份证号码
    private String privatePhone; // 隐私号码
    private String extNo; // 分机号
    private Integer officeStatus; // 在职状态
    private Integer station; // ===== 岗位 =====
    private Long stationLevelId; // ===== 等级岗位类别 =====
    /**
     * Kept as plain strings with no parsing or format check here, so equals compares them
     * character by character.
     */
    private String startTime; // 上班时间
    private String endTime; // 下班时间
    private Integer offDay; // 休息日
    /**
     * The four counters are Long and go through writeValue, so a null count stays null after a
     * parcel round trip instead of turning into zero.
     */
    private Long totalExecutedOrderNum; //累计执行工单次数
    private Long monthExecutedOrderNum; //本月执行工单次数
    private Long totalGrabOrderNum; //累计抢单次数
    private Long monthGrabOrderNum; //本月抢单次数
    private Integer isReceive; // ===== 是否接收转单 =====
    private Integer isManager; // 是否经理
    /**
     * Compared in equals like any other field, so two snapshots of the same staff record that
     * differ only in revision are unequal.
     */
    private Integer revision; // 版本号
    private String createdBy; // 创建人
    private String updatedBy; // 修改人
    private Integer isAppDispatch; // 是否支持其他部门工单派工
    private String signPic; // 用户手签照片
    private Integer isAccess; // 通讯录中是否可见
    private Integer isCertification; // 是否资质认证
    /**
     * The four fields from here on have no stated meaning in this class. Like the rest, they take
     * part in equals, hashCode, toString and the parcel layout, where they come last.
     */
    private Integer joinStatus;
    private String joinReason;
    private Integer isApply;
    private String uniquePhone;

    /**
     * equals calls this on the other object. A subclass that adds state can override it to reject
     * plain StaffVO instances, which keeps a.equals(b) and b.equals(a) in agreement.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StaffVO;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference short-cuts to true before any field is read.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof StaffVO)) return false;
        final StaffVO other = (StaffVO) o;
        // Asking the other side lets a subclass refuse equality; for two plain StaffVO objects
        // this check always passes.
        if (!other.canEqual((Object) this)) return false;
        // From here every one of the 44 fields is compared in declaration order through its
        // getter, and the first mismatch returns false.
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // If this side is null the other must be null too; otherwise the field's own equals
        // decides. Example: null vs 5 fails, null vs null passes, 5 vs 5 calls Long.equals and
        // passes.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId))
            return false;
        final Object this$username = this.getUsername();
        final Object other$username = other.getUsername();
        if (this$username == null ? other$username != null : !this$username.equals(other$username))
            return false;
        final Object this$password = this.getPassword();
        final Object other$password = other.getPassword();
        if (this$password == null ? other$password != null : !this$password.equals(other$password))
            return false;
        final Object this$salt = this.getSalt();
        final Object other$salt = other.getSalt();
        if (this$salt == null ? other$salt != null : !this$salt.equals(other$salt)) return false;
        final Object this$wxOpenid = this.getWxOpenid();
        final Object other$wxOpenid = other.getWxOpenid();
        if (this$wxOpenid == null ? other$wxOpenid != null : !this$wxOpenid.equals(other$wxOpenid))
            return false;
        final Object this$qqOpenid = this.getQqOpenid();
        final Object other$qqOpenid = other.getQqOpenid();
        if (this$qqOpenid == null ? other$qqOpenid != null : !this$qqOpenid.equals(other$qqOpenid))
            return false;
        // Date.equals compares the millisecond instant, so two distinct Date objects for the same
        // time count as equal.
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$delFlag = this.getDelFlag();
        final Object other$delFlag = other.getDelFlag();
        if (this$delFlag == null ? other$delFlag != null : !this$delFlag.equals(other$delFlag))
            return false;
        final Object this$lockFlag = this.getLockFlag();
        final Object other$lockFlag = other.getLockFlag();
        if (this$lockFlag == null ? other$lockFlag != null : !this$lockFlag.equals(other$lockFlag))
            return false;
        final Object this$phone = this.getPhone();
        final Object other$phone = other.getPhone();
        if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone))
            return false;
        final Object this$avatar = this.getAvatar();
        final Object other$avatar = other.getAvatar();
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar))
            return false;
        final Object this$deptId = this.getDeptId();
        final Object other$deptId = other.getDeptId();
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId))
            return false;
        final Object this$deptType = this.getDeptType();
        final Object other$deptType = other.getDeptType();
        if (this$deptType == null ? other$deptType != null : !this$deptType.equals(other$deptType))
            return false;
        final Object this$tenantId = this.getTenantId();
        final Object other$tenantId = other.getTenantId();
        if (this$tenantId == null ? other$tenantId != null : !this$tenantId.equals(other$tenantId))
            return false;
        final Object this$deptName = this.getDeptName();
        final Object other$deptName = other.getDeptName();
        if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName))
            return false;
        final Object this$realname = this.getRealname();
        final Object other$realname = other.getRealname();
        if (this$realname == null ? other$realname != null : !this$realname.equals(other$realname))
            return false;
        final Object this$online = this.getOnline();
        final Object other$online = other.getOnline();
        if (this$online == null ? other$online != null : !this$online.equals(other$online))
            return false;
        final Object this$idcard = this.getIdcard();
        final Object other$idcard = other.getIdcard();
        if (this$idcard == null ? other$idcard != null : !this$idcard.equals(other$idcard))
            return false;
        final Object this$privatePhone = this.getPrivatePhone();
        final Object other$privatePhone = other.getPrivatePhone();
        if (this$privatePhone == null ? other$privatePhone != null : !this$privatePhone.equals(other$privatePhone))
            return false;
        final Object this$extNo = this.getExtNo();
        final Object other$extNo = other.getExtNo();
        if (this$extNo == null ? other$extNo != null : !this$extNo.equals(other$extNo))
            return false;
        final Object this$officeStatus = this.getOfficeStatus();
        final Object other$officeStatus = other.getOfficeStatus();
        if (this$officeStatus == null ? other$officeStatus != null : !this$officeStatus.equals(other$officeStatus))
            return false;
        final Object this$station = this.getStation();
        final Object other$station = other.getStation();
        if (this$station == null ? other$station != null : !this$station.equals(other$station))
            return false;
        final Object this$stationLevelId = this.getStationLevelId();
        final Object other$stationLevelId = other.getStationLevelId();
        if (this$stationLevelId == null ? other$stationLevelId != null : !this$stationLevelId.equals(other$stationLevelId))
            return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        // String.equals is exact and case-sensitive, so "9:00" and "09:00" count as different
        // start times.
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime))
            return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime))
            return false;
        final Object this$offDay = this.getOffDay();
        final Object other$offDay = other.getOffDay();
        if (this$offDay == null ? other$offDay != null : !this$offDay.equals(other$offDay))
            return false;
        final Object this$totalExecutedOrderNum = this.getTotalExecutedOrderNum();
        final Object other$totalExecutedOrderNum = other.getTotalExecutedOrderNum();
        if (this$totalExecutedOrderNum == null ? other$totalExecutedOrderNum != null : !this$totalExecutedOrderNum.equals(other$totalExecutedOrderNum))
            return false;
        final Object this$monthExecutedOrderNum = this.getMonthExecutedOrderNum();
        final Object other$monthExecutedOrderNum = other.getMonthExecutedOrderNum();
        if (this$monthExecutedOrderNum == null ? other$monthExecutedOrderNum != null : !this$monthExecutedOrderNum.equals(other$monthExecutedOrderNum))
            return false;
        final Object this$totalGrabOrderNum = this.getTotalGrabOrderNum();
        final Object other$totalGrabOrderNum = other.getTotalGrabOrderNum();
        if (this$totalGrabOrderNum == null ? other$totalGrabOrderNum != null : !this$totalGrabOrderNum.equals(other$totalGrabOrderNum))
            return false;
        final Object this$monthGrabOrderNum = this.getMonthGrabOrderNum();
        final Object other$monthGrabOrderNum = other.getMonthGrabOrderNum();
        if (this$monthGrabOrderNum == null ? other$monthGrabOrderNum != null : !this$monthGrabOrderNum.equals(other$monthGrabOrderNum))
            return false;
        final Object this$isReceive = this.getIsReceive();
        final Object other$isReceive = other.getIsReceive();
        if (this$isReceive == null ? other$isReceive != null : !this$isReceive.equals(other$isReceive))
            return false;
        final Object this$isManager = this.getIsManager();
        final Object other$isManager = other.getIsManager();
        if (this$isManager == null ? other$isManager != null : !this$isManager.equals(other$isManager))
            return false;
        final Object this$revision = this.getRevision();
        final Object other$revision = other.getRevision();
        if (this$revision == null ? other$revision != null : !this$revision.equals(other$revision))
            return false;
        final Object this$createdBy = this.getCreatedBy();
        final Object other$createdBy = other.getCreatedBy();
        if (this$createdBy == null ? other$createdBy != null : !this$createdBy.equals(other$createdBy))
            return false;
        final Object this$updatedBy = this.getUpdatedBy();
        final Object other$updatedBy = other.getUpdatedBy();
        if (this$updatedBy == null ? other$updatedBy != null : !this$updatedBy.equals(other$updatedBy))
            return false;
        final Object this$isAppDispatch = this.getIsAppDispatch();
        final Object other$isAppDispatch = other.getIsAppDispatch();
        if (this$isAppDispatch == null ? other$isAppDispatch != null : !this$isAppDispatch.equals(other$isAppDispatch))
            return false;
        final Object this$signPic = this.getSignPic();
        final Object other$signPic = other.getSignPic();
        if (this$signPic == null ? other$signPic != null : !this$signPic.equals(other$signPic))
            return false;
        final Object this$isAccess = this.getIsAccess();
        final Object other$isAccess = other.getIsAccess();
        if (this$isAccess == null ? other$isAccess != null : !this$isAccess.equals(other$isAccess))
            return false;
        final Object this$isCertification = this.getIsCertification();
        final Object other$isCertification = other.getIsCertification();
        if (this$isCertification == null ? other$isCertification != null : !this$isCertification.equals(other$isCertification))
            return false;
        final Object this$joinStatus = this.getJoinStatus();
        final Object other$joinStatus = other.getJoinStatus();
        if (this$joinStatus == null ? other$joinStatus != null : !this$joinStatus.equals(other$joinStatus))
            return false;
        final Object this$joinReason = this.getJoinReason();
        final Object other$joinReason = other.getJoinReason();
        if (this$joinReason == null ? other$joinReason != null : !this$joinReason.equals(other$joinReason))
            return false;
        final Object this$isApply = this.getIsApply();
        final Object other$isApply = other.getIsApply();
        if (this$isApply == null ? other$isApply != null : !this$isApply.equals(other$isApply))
            return false;
        // Passing this last check means all 44 fields matched.
        final Object this$uniquePhone = this.getUniquePhone();
        final Object other$uniquePhone = other.getUniquePhone();
        if (this$uniquePhone == null ? other$uniquePhone != null : !this$uniquePhone.equals(other$uniquePhone))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 plus its hash, with 43 standing in for null, in
        // the same order equals uses. Objects that equals accepts therefore get the same code.
        // With userId and username both null: 1*59+43 = 102, then 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $username = this.getUsername();
        result = result * PRIME + ($username == null ? 43 : $username.hashCode());
        final Object $password = this.getPassword();
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        final Object $salt = this.getSalt();
        result = result * PRIME + ($salt == null ? 43 : $salt.hashCode());
        final Object $wxOpenid = this.getWxOpenid();
        result = result * PRIME + ($wxOpenid == null ? 43 : $wxOpenid.hashCode());
        final Object $qqOpenid = this.getQqOpenid();
        result = result * PRIME + ($qqOpenid == null ? 43 : $qqOpenid.hashCode());
        // Date.hashCode is derived from the millisecond value, consistent with Date.equals above.
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $delFlag = this.getDelFlag();
        result = result * PRIME + ($delFlag == null ? 43 : $delFlag.hashCode());
        final Object $lockFlag = this.getLockFlag();
        result = result * PRIME + ($lockFlag == null ? 43 : $lockFlag.hashCode());
        final Object $phone = this.getPhone();
        result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
        final Object $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        final Object $deptId = this.getDeptId();
        result = result * PRIME + ($deptId == null ? 43 : $deptId.hashCode());
        final Object $deptType = this.getDeptType();
        result = result * PRIME + ($deptType == null ? 43 : $deptType.hashCode());
        final Object $tenantId = this.getTenantId();
        result = result * PRIME + ($tenantId == null ? 43 : $tenantId.hashCode());
        final Object $deptName = this.getDeptName();
        result = result * PRIME + ($deptName == null ? 43 : $deptName.hashCode());
        final Object $realname = this.getRealname();
        result = result * PRIME + ($realname == null ? 43 : $realname.hashCode());
        final Object $online = this.getOnline();
        result = result * PRIME + ($online == null ? 43 : $online.hashCode());
        final Object $idcard = this.getIdcard();
        result = result * PRIME + ($idcard == null ? 43 : $idcard.hashCode());
        final Object $privatePhone = this.getPrivatePhone();
        result = result * PRIME + ($privatePhone == null ? 43 : $privatePhone.hashCode());
        final Object $extNo = this.getExtNo();
        result = result * PRIME + ($extNo == null ? 43 : $extNo.hashCode());
        final Object $officeStatus = this.getOfficeStatus();
        result = result * PRIME + ($officeStatus == null ? 43 : $officeStatus.hashCode());
        final Object $station = this.getStation();
        result = result * PRIME + ($station == null ? 43 : $station.hashCode());
        final Object $stationLevelId = this.getStationLevelId();
        result = result * PRIME + ($stationLevelId == null ? 43 : $stationLevelId.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $offDay = this.getOffDay();
        result = result * PRIME + ($offDay == null ? 43 : $offDay.hashCode());
        final Object $totalExecutedOrderNum = this.getTotalExecutedOrderNum();
        result = result * PRIME + ($totalExecutedOrderNum == null ? 43 : $totalExecutedOrderNum.hashCode());
        final Object $monthExecutedOrderNum = this.getMonthExecutedOrderNum();
        result = result * PRIME + ($monthExecutedOrderNum == null ? 43 : $monthExecutedOrderNum.hashCode());
        final Object $totalGrabOrderNum = this.getTotalGrabOrderNum();
        result = result * PRIME + ($totalGrabOrderNum == null ? 43 : $totalGrabOrderNum.hashCode());
        final Object $monthGrabOrderNum = this.getMonthGrabOrderNum();
        result = result * PRIME + ($monthGrabOrderNum == null ? 43 : $monthGrabOrderNum.hashCode());
        final Object $isReceive = this.getIsReceive();
        result = result * PRIME + ($isReceive == null ? 43 : $isReceive.hashCode());
        final Object $isManager = this.getIsManager();
        result = result * PRIME + ($isManager == null ? 43 : $isManager.hashCode());
        final Object $revision = this.getRevision();
        result = result * PRIME + ($revision == null ? 43 : $revision.hashCode());
        final Object $createdBy = this.getCreatedBy();
        result = result * PRIME + ($createdBy == null ? 43 : $createdBy.hashCode());
        final Object $updatedBy = this.getUpdatedBy();
        result = result * PRIME + ($updatedBy == null ? 43 : $updatedBy.hashCode());
        final Object $isAppDispatch = this.getIsAppDispatch();
        result = result * PRIME + ($isAppDispatch == null ? 43 : $isAppDispatch.hashCode());
        final Object $signPic = this.getSignPic();
        result = result * PRIME + ($signPic == null ? 43 : $signPic.hashCode());
        final Object $isAccess = this.getIsAccess();
        result = result * PRIME + ($isAccess == null ? 43 : $isAccess.hashCode());
        final Object $isCertification = this.getIsCertification();
        result = result * PRIME + ($isCertification == null ? 43 : $isCertification.hashCode());
        final Object $joinStatus = this.getJoinStatus();
        result = result * PRIME + ($joinStatus == null ? 43 : $joinStatus.hashCode());
        final Object $joinReason = this.getJoinReason();
        result = result * PRIME + ($joinReason == null ? 43 : $joinReason.hashCode());
        final Object $isApply = this.getIsApply();
        result = result * PRIME + ($isApply == null ? 43 : $isApply.hashCode());
        final Object $uniquePhone = this.getUniquePhone();
        result = result * PRIME + ($uniquePhone == null ? 43 : $uniquePhone.hashCode());
        // int arithmetic wraps silently on overflow after the 44 multiplications; only consistency
        // with equals matters, not the size of the number.
        return result;
    }

    /**
     * Setters store the argument with no null or range check. Any change alters hashCode, so an
     * instance must not be mutated while it sits as a key in a HashMap or an element of a HashSet.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores the caller's Date reference itself, so later changes to that Date object show through
     * getCreateTime, equals and hashCode.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptType(Integer deptType) {
        this.deptType = deptType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtNo(String extNo) {
        this.extNo = extNo;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIsAccess(Integer isAccess) {
        this.isAccess = isAccess;
    }

    public void setIsAppDispatch(Integer isAppDispatch) {
        this.isAppDispatch = isAppDispatch;
    }

    public void setIsApply(Integer isApply) {
        this.isApply = isApply;
    }

    public void setIsCertification(Integer isCertification) {
        this.isCertification = isCertification;
    }

    public void setIsManager(Integer isManager) {
        this.isManager = isManager;
    }

    public void setIsReceive(Integer isReceive) {
        this.isReceive = isReceive;
    }

    public void setJoinReason(String joinReason) {
        this.joinReason = joinReason;
    }

    public void setJoinStatus(Integer joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }

    public void setMonthExecutedOrderNum(Long monthExecutedOrderNum) {
        this.monthExecutedOrderNum = monthExecutedOrderNum;
    }

    public void setMonthGrabOrderNum(Long monthGrabOrderNum) {
        this.monthGrabOrderNum = monthGrabOrderNum;
    }

    public void setOffDay(Integer offDay) {
        this.offDay = offDay;
    }

    public void setOfficeStatus(Integer officeStatus) {
        this.officeStatus = officeStatus;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrivatePhone(String privatePhone) {
        this.privatePhone = privatePhone;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSignPic(String signPic) {
        this.signPic = signPic;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStation(Integer station) {
        this.station = station;
    }

    public void setStationLevelId(Long stationLevelId) {
        this.stationLevelId = stationLevelId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public void setTotalExecutedOrderNum(Long totalExecutedOrderNum) {
        this.totalExecutedOrderNum = totalExecutedOrderNum;
    }

    public void setTotalGrabOrderNum(Long totalGrabOrderNum) {
        this.totalGrabOrderNum = totalGrabOrderNum;
    }

    public void setUniquePhone(String uniquePhone) {
        this.uniquePhone = uniquePhone;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * userId is just one of the compared fields; two objects with the same userId but any other
     * difference are not equal.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    /**
     * Builds the text from the getters in field order. Null fields print as the word null, and
     * Date fields print through Date.toString, which uses the default time zone.
     */
    public String toString() {
        return "StaffVO(userId=" + this.getUserId() + ", username=" + this.getUsername() + ", password=" + this.getPassword() + ", salt=" + this.getSalt() + ", wxOpenid=" + this.getWxOpenid() + ", qqOpenid=" + this.getQqOpenid() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", delFlag=" + this.getDelFlag() + ", lockFlag=" + this.getLockFlag() + ", phone=" + this.getPhone() + ", avatar=" + this.getAvatar() + ", deptId=" + this.getDeptId() + ", deptType=" + this.getDeptType() + ", tenantId=" + this.getTenantId() + ", deptName=" + this.getDeptName() + ", realname=" + this.getRealname() + ", online=" + this.getOnline() + ", idcard=" + this.getIdcard() + ", privatePhone=" + this.getPrivatePhone() + ", extNo=" + this.getExtNo() + ", officeStatus=" + this.getOfficeStatus() + ", station=" + this.getStation() + ", stationLevelId=" + this.getStationLevelId() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", offDay=" + this.getOffDay() + ", totalExecutedOrderNum=" + this.getTotalExecutedOrderNum() + ", monthExecutedOrderNum=" + this.getMonthExecutedOrderNum() + ", totalGrabOrderNum=" + this.getTotalGrabOrderNum() + ", monthGrabOrderNum=" + this.getMonthGrabOrderNum() + ", isReceive=" + this.getIsReceive() + ", isManager=" + this.getIsManager() + ", revision=" + this.getRevision() + ", createdBy=" + this.getCreatedBy() + ", updatedBy=" + this.getUpdatedBy() + ", isAppDispatch=" + this.getIsAppDispatch() + ", signPic=" + this.getSignPic() + ", isAccess=" + this.getIsAccess() + ", isCertification=" + this.getIsCertification() + ", joinStatus=" + this.getJoinStatus() + ", joinReason=" + this.getJoinReason() + ", isApply=" + this.getIsApply() + ", uniquePhone=" + this.getUniquePhone() + ")";
    }

    /**
     * Android's parcel machinery looks up this field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<StaffVO> CREATOR = new Parcelable.Creator<StaffVO>() {
        @Override
        public StaffVO createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the fields in writeToParcel
            // order.
            return new StaffVO(source);
        }

        @Override
        public StaffVO[] newArray(int size) {
            // The returned array's slots all start as null.
            return new StaffVO[size];
        }
    };

    public Long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSalt() {
        return salt;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it changes this object's state.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public Integer getDeptType() {
        return deptType;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getRealname() {
        return realname;
    }

    public Integer getOnline() {
        return online;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPrivatePhone() {
        return privatePhone;
    }

    public String getExtNo() {
        return extNo;
    }

    public Integer getOfficeStatus() {
        return officeStatus;
    }

    public Integer getStation() {
        return station;
    }

    public Long getStationLevelId() {
        return stationLevelId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getOffDay() {
        return offDay;
    }

    public Long getTotalExecutedOrderNum() {
        return totalExecutedOrderNum;
    }

    public Long getMonthExecutedOrderNum() {
        return monthExecutedOrderNum;
    }

    public Long getTotalGrabOrderNum() {
        return totalGrabOrderNum;
    }

    public Long getMonthGrabOrderNum() {
        return monthGrabOrderNum;
    }

    public Integer getIsReceive() {
        return isReceive;
    }

    public Integer getIsManager() {
        return isManager;
    }

    public Integer getRevision() {
        return revision;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public Integer getIsAppDispatch() {
        return isAppDispatch;
    }

    public String getSignPic() {
        return signPic;
    }

    public Integer getIsAccess() {
        return isAccess;
    }

    public Integer getIsCertification() {
        return isCertification;
    }

    public Integer getJoinStatus() {
        return joinStatus;
    }

    public String getJoinReason() {
        return joinReason;
    }

    public Integer getIsApply() {
        return isApply;
    }

    public String getUniquePhone() {
        return uniquePhone;
    }

    /**
     * 0 means the parcel carries no file descriptors; every field is a string, a boxed number or a
     * long.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not read. The order of writes here is the wire format: the
     * constructor and readFromParcel read in exactly this sequence. Adding, removing or reordering
     * a field means changing all three together, or every later field is read from the wrong
     * position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue writes a type tag before the value and a null tag for null, which is how
        // boxed fields keep null across the parcel; writeString handles null by itself.
        parcel.writeValue(this.userId);
        parcel.writeString(this.username);
        parcel.writeString(this.password);
        parcel.writeString(this.salt);
        parcel.writeString(this.wxOpenid);
        parcel.writeString(this.qqOpenid);
        // A null createTime writes -1 and reads back as null, while a Date at 1000 ms writes 1000
        // and reads back as new Date(1000). Because -1 is reserved, a Date of exactly -1 ms reads
        // back as null.
        parcel.writeLong(this.createTime != null ? this.createTime.getTime() : -1);
        parcel.writeLong(this.updateTime != null ? this.updateTime.getTime() : -1);
        parcel.writeString(this.delFlag);
        parcel.writeString(this.lockFlag);
        parcel.writeString(this.phone);
        parcel.writeString(this.avatar);
        // Integers go through writeValue, not writeInt, so null is kept; each reader must call
        // readValue at this same position.
        parcel.writeValue(this.deptId);
        parcel.writeValue(this.deptType);
        parcel.writeValue(this.tenantId);
        parcel.writeString(this.deptName);
        parcel.writeString(this.realname);
        parcel.writeValue(this.online);
        parcel.writeString(this.idcard);
        parcel.writeString(this.privatePhone);
        parcel.writeString(this.extNo);
        parcel.writeValue(this.officeStatus);
        parcel.writeValue(this.station);
        parcel.writeValue(this.stationLevelId);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
        parcel.writeValue(this.offDay);
        // The four counters are written back to back in total, month, total, month order, and both
        // readers must assign them in that order.
        parcel.writeValue(this.totalExecutedOrderNum);
        parcel.writeValue(this.monthExecutedOrderNum);
        parcel.writeValue(this.totalGrabOrderNum);
        parcel.writeValue(this.monthGrabOrderNum);
        parcel.writeValue(this.isReceive);
        parcel.writeValue(this.isManager);
        parcel.writeValue(this.revision);
        parcel.writeString(this.createdBy);
        parcel.writeString(this.updatedBy);
        parcel.writeValue(this.isAppDispatch);
        parcel.writeString(this.signPic);
        parcel.writeValue(this.isAccess);
        parcel.writeValue(this.isCertification);
        parcel.writeValue(this.joinStatus);
        parcel.writeString(this.joinReason);
        parcel.writeValue(this.isApply);
        // uniquePhone is written last; a field appended after it must also be read last in the
        // constructor and readFromParcel.
        parcel.writeString(this.uniquePhone);
    }

    /**
     * Overwrites every field of an existing instance, in the same sequence as the constructor. The
     * parcel must be positioned at the start of data produced by writeToParcel, since reading
     * begins at its current position.
     */
    public void readFromParcel(Parcel parcel) {
        // readValue returns Object, so the cast must match what writeValue stored; a different
        // type at this position makes the cast throw ClassCastException.
        this.userId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.username = parcel.readString();
        this.password = parcel.readString();
        this.salt = parcel.readString();
        this.wxOpenid = parcel.readString();
        this.qqOpenid = parcel.readString();
        // Reads the long written for createTime and turns -1 back into null; any other value
        // becomes a Date at that many milliseconds.
        long tmpCreateTime = parcel.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpUpdateTime = parcel.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        this.delFlag = parcel.readString();
        this.lockFlag = parcel.readString();
        this.phone = parcel.readString();
        this.avatar = parcel.readString();
        this.deptId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.deptType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.tenantId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.deptName = parcel.readString();
        this.realname = parcel.readString();
        this.online = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.idcard = parcel.readString();
        this.privatePhone = parcel.readString();
        this.extNo = parcel.readString();
        this.officeStatus = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.station = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.stationLevelId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.startTime = parcel.readString();
        this.endTime = parcel.readString();
        this.offDay = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.totalExecutedOrderNum = (Long) parcel.readValue(Long.class.getClassLoader());
        this.monthExecutedOrderNum = (Long) parcel.readValue(Long.class.getClassLoader());
        this.totalGrabOrderNum = (Long) parcel.readValue(Long.class.getClassLoader());
        this.monthGrabOrderNum = (Long) parcel.readValue(Long.class.getClassLoader());
        this.isReceive = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.isManager = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.revision = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.createdBy = parcel.readString();
        this.updatedBy = parcel.readString();
        this.isAppDispatch = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.signPic = parcel.readString();
        this.isAccess = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.isCertification = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.joinStatus = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.joinReason = parcel.readString();
        this.isApply = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.uniquePhone = parcel.readString();
    }

    /**
     * Field-by-field twin of readFromParcel, used by CREATOR; the two readers and writeToParcel
     * must change together.
     */
    protected StaffVO(Parcel in) {
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.username = in.readString();
        this.password = in.readString();
        this.salt = in.readString();
        this.wxOpenid = in.readString();
        this.qqOpenid = in.readString();
        // readLong reads raw bytes with no type tag, so if the write and read orders drift apart
        // around these two dates the values shift silently instead of failing a cast.
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        this.delFlag = in.readString();
        this.lockFlag = in.readString();
        this.phone = in.readString();
        this.avatar = in.readString();
        this.deptId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deptType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tenantId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deptName = in.readString();
        this.realname = in.readString();
        this.online = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idcard = in.readString();
        this.privatePhone = in.readString();
        this.extNo = in.readString();
        this.officeStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.station = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stationLevelId = (Long) in.readValue(Long.class.getClassLoader());
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.offDay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalExecutedOrderNum = (Long) in.readValue(Long.class.getClassLoader());
        this.monthExecutedOrderNum = (Long) in.readValue(Long.class.getClassLoader());
        this.totalGrabOrderNum = (Long) in.readValue(Long.class.getClassLoader());
        this.monthGrabOrderNum = (Long) in.readValue(Long.class.getClassLoader());
        this.isReceive = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isManager = (Integer) in.readValue(Integer.class.getClassLoader());
        this.revision = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdBy = in.readString();
        this.updatedBy = in.readString();
        this.isAppDispatch = (Integer) in.readValue(Integer.class.getClassLoader());
        this.signPic = in.readString();
        this.isAccess = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCertification = (Integer) in.readValue(Integer.class.getClassLoader());
        this.joinStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.joinReason = in.readString();
        this.isApply = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reading uniquePhone last completes the sequence; any extra data after it in the parcel
        // is left unread.
        this.uniquePhone = in.readString();
    }
}
