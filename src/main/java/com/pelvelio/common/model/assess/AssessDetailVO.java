/*
 * Carries one assessment record's details so Android can pass it between components as a Parcel.
 * These details are identifiers, owner and vehicle data, work location, service settings, status
 * flags and five nested detail objects. writeToParcel flattens every field in a fixed sequence.
 * The Parcel constructor, reached through CREATOR, reads them back in that same sequence. The two
 * lists are the only contract between them, so adding, removing or reordering a field means
 * changing both at the same position. Lombok's @Data supplies the accessors, equals, hashCode and
 * toString.
 */
package com.pelvelio.common.model.assess;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class AssessDetailVO implements Parcelable{
    private Long assessId;

    private String assessNo;

    private Integer assessSource;

    private Long caseId;

    private String caseNo;

    private Long ownerId;

    private String ownerName;

    private String ownerPhone;

    private String carNo;

    private String vinNo;

    private Long trainId;

    private String trainName;

    private String serviceIds;

    private String assessDeptName;

    private Integer isInstead;

    private Long priceId;

    private String process;

    private Long workProvinceId;

    private Integer isApp;

    private String workProvinceName;

    private Long workCityId;

    private String workCityName;

    private Long workDistrictId;

    private String workDistrictName;

    private String workAreaFullName;

    private String workAddress;

    /**
     * The coordinates are boxed Doubles, so a missing value stays null rather than becoming 0.0,
     * and writeValue carries that null through the Parcel.
     */
    private Double workLng;

    private Double workLat;

    private Long serviceId;

    private Integer serviceType;

    private String serviceName;

    private String remark;

    private String serviceRemark;

    private Integer dispatchType;

    private Integer isSelf;

    private Integer assessStatus;

    private Integer isNewRemark;

    private String createdTime;

    private Long tenantId;

    private Integer isForeignCreated;

    private AssessCalculateInfoVO assessCalculateInfoVO;

    private AssessCheckInfoVO assessCheckInfoVO;

    private AssessCustomerInfoVO assessCustomerInfoVO;

    private AssessFileMainVO assessFileMainVO;

    private AssessProcedureVO assessProcedureVO;


    /**
     * Android requires a non-null static field named CREATOR on every Parcelable class and uses it
     * to rebuild instances when unparceling.
     */
    public static final Creator<AssessDetailVO> CREATOR = new Creator<AssessDetailVO>() {
        @Override
        public AssessDetailVO createFromParcel(Parcel in) {
            return new AssessDetailVO(in);
        }

        @Override
        public AssessDetailVO[] newArray(int size) {
            // Only allocates an array of the requested size with null elements; the elements are
            // filled separately through createFromParcel.
            return new AssessDetailVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the flattened form has no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers go through writeValue because it writes a type tag before the value and
        // can encode null, which readValue turns back into null; a primitive writer such as
        // writeLong could not represent a null.
        dest.writeValue(this.assessId);
        // writeString also accepts null, and readString returns null for it.
        dest.writeString(this.assessNo);
        dest.writeValue(this.assessSource);
        dest.writeValue(this.caseId);
        dest.writeString(this.caseNo);
        dest.writeValue(this.ownerId);
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerPhone);
        dest.writeString(this.carNo);
        dest.writeString(this.vinNo);
        dest.writeValue(this.trainId);
        dest.writeString(this.trainName);
        dest.writeString(this.serviceIds);
        dest.writeString(this.assessDeptName);
        dest.writeValue(this.isInstead);
        dest.writeValue(this.priceId);
        dest.writeString(this.process);
        dest.writeValue(this.workProvinceId);
        dest.writeValue(this.isApp);
        dest.writeString(this.workProvinceName);
        dest.writeValue(this.workCityId);
        dest.writeString(this.workCityName);
        dest.writeValue(this.workDistrictId);
        dest.writeString(this.workDistrictName);
        dest.writeString(this.workAreaFullName);
        dest.writeString(this.workAddress);
        dest.writeValue(this.workLng);
        dest.writeValue(this.workLat);
        dest.writeValue(this.serviceId);
        dest.writeValue(this.serviceType);
        dest.writeString(this.serviceName);
        dest.writeString(this.remark);
        dest.writeString(this.serviceRemark);
        dest.writeValue(this.dispatchType);
        dest.writeValue(this.isSelf);
        dest.writeValue(this.assessStatus);
        dest.writeValue(this.isNewRemark);
        dest.writeString(this.createdTime);
        dest.writeValue(this.tenantId);
        dest.writeValue(this.isForeignCreated);
        // writeParcelable records the nested object's class name ahead of its data, or a null
        // marker, so any of these five may be absent; the caller's flags are passed on to the
        // nested writes.
        dest.writeParcelable(this.assessCalculateInfoVO, flags);
        dest.writeParcelable(this.assessCheckInfoVO, flags);
        dest.writeParcelable(this.assessCustomerInfoVO, flags);
        dest.writeParcelable(this.assessFileMainVO, flags);
        dest.writeParcelable(this.assessProcedureVO, flags);
    }

    /**
     * A Parcel is a position-based stream with no field names, so reads must follow writeToParcel
     * exactly. If, for example, carNo were read one step earlier, it would receive ownerPhone's
     * string, and every later read would be misaligned too.
     */
    protected AssessDetailVO(Parcel in) {
        // The cast relies on the Long tag that writeValue stored; the class loader is only
        // consulted for tagged types that need class lookup, and a null tag yields null.
        this.assessId = (Long) in.readValue(Long.class.getClassLoader());
        this.assessNo = in.readString();
        this.assessSource = (Integer) in.readValue(Integer.class.getClassLoader());
        this.caseId = (Long) in.readValue(Long.class.getClassLoader());
        this.caseNo = in.readString();
        this.ownerId = (Long) in.readValue(Long.class.getClassLoader());
        this.ownerName = in.readString();
        this.ownerPhone = in.readString();
        this.carNo = in.readString();
        this.vinNo = in.readString();
        this.trainId = (Long) in.readValue(Long.class.getClassLoader());
        this.trainName = in.readString();
        this.serviceIds = in.readString();
        this.assessDeptName = in.readString();
        this.isInstead = (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceId = (Long) in.readValue(Long.class.getClassLoader());
        this.process = in.readString();
        this.workProvinceId = (Long) in.readValue(Long.class.getClassLoader());
        this.isApp = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workProvinceName = in.readString();
        this.workCityId = (Long) in.readValue(Long.class.getClassLoader());
        this.workCityName = in.readString();
        this.workDistrictId = (Long) in.readValue(Long.class.getClassLoader());
        this.workDistrictName = in.readString();
        this.workAreaFullName = in.readString();
        this.workAddress = in.readString();
        this.workLng = (Double) in.readValue(Double.class.getClassLoader());
        this.workLat = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceId = (Long) in.readValue(Long.class.getClassLoader());
        this.serviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.serviceName = in.readString();
        this.remark = in.readString();
        this.serviceRemark = in.readString();
        this.dispatchType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSelf = (Integer) in.readValue(Integer.class.getClassLoader());
        this.assessStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isNewRemark = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdTime = in.readString();
        this.tenantId = (Long) in.readValue(Long.class.getClassLoader());
        this.isForeignCreated = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable uses the given loader to find the class named in the stream and its
        // CREATOR; a null marker returns null.
        this.assessCalculateInfoVO = in.readParcelable(AssessCalculateInfoVO.class.getClassLoader());
        this.assessCheckInfoVO = in.readParcelable(AssessCheckInfoVO.class.getClassLoader());
        this.assessCustomerInfoVO = in.readParcelable(AssessCustomerInfoVO.class.getClassLoader());
        this.assessFileMainVO = in.readParcelable(AssessFileMainVO.class.getClassLoader());
        this.assessProcedureVO = in.readParcelable(AssessProcedureVO.class.getClassLoader());
    }
}
