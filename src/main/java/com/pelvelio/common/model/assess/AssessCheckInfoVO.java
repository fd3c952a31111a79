/*
 * Moves an assessment check record (checkers, check times, accuracy flags, reason, remark, tenant)
 * between Android components by flattening it into a Parcel and rebuilding it field by field in
 * the same order. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.pelvelio.common.model.assess;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class AssessCheckInfoVO implements Parcelable {
    private static final long serialVersionUID = 1L;

    private Long assessId;
    private String assessNo;
    private Long assessChecker;
    private String assessCheckerName;
    private String assessCheckTime;
    private Long priceChecker;
    private String priceCheckerName;
    private String priceCheckTime;
    private Integer assessIsExactly;
    private Integer priceIsExactly;
    private String reason;
    private String remark;
    private Long tenantId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers go through writeValue, which writes a type tag before each value, so a
        // null field survives the round trip where writeLong or writeInt could not carry it.
        dest.writeValue(this.assessId);
        dest.writeString(this.assessNo);
        dest.writeValue(this.assessChecker);
        dest.writeString(this.assessCheckerName);
        dest.writeString(this.assessCheckTime);
        dest.writeValue(this.priceChecker);
        dest.writeString(this.priceCheckerName);
        dest.writeString(this.priceCheckTime);
        dest.writeValue(this.assessIsExactly);
        dest.writeValue(this.priceIsExactly);
        dest.writeString(this.reason);
        dest.writeString(this.remark);
        dest.writeValue(this.tenantId);
    }

    /**
     * Reads must follow writeToParcel's exact order, because a reordered or one-sided field shifts
     * every later read and yields wrong values or a ClassCastException.
     */
    protected AssessCheckInfoVO(Parcel in) {
        // readValue returns Object, hence the cast, and a null written earlier comes back as null.
        this.assessId = (Long) in.readValue(Long.class.getClassLoader());
        this.assessNo = in.readString();
        this.assessChecker = (Long) in.readValue(Long.class.getClassLoader());
        this.assessCheckerName = in.readString();
        this.assessCheckTime = in.readString();
        this.priceChecker = (Long) in.readValue(Long.class.getClassLoader());
        this.priceCheckerName = in.readString();
        this.priceCheckTime = in.readString();
        this.assessIsExactly = (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceIsExactly = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reason = in.readString();
        this.remark = in.readString();
        this.tenantId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<AssessCheckInfoVO> CREATOR = new Creator<AssessCheckInfoVO>() {
        @Override
        public AssessCheckInfoVO createFromParcel(Parcel source) {
            return new AssessCheckInfoVO(source);
        }

        @Override
        public AssessCheckInfoVO[] newArray(int size) {
            return new AssessCheckInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }
}
