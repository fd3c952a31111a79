/*
 * Carries one assessment's customer details (customer, department, contact, work and target
 * addresses, manager, agreement text and a code URL) between Android components through a Parcel.
 * Lombok's @Data supplies the getters, setters, equals, hashCode and toString. writeToParcel and
 * the Parcel constructor must handle the fields in the same order with matching calls, and CREATOR
 * is what Android uses to rebuild an instance.
 */
package com.pelvelio.common.model.assess;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
* @描述 评估客户读取信息VO
**/
@Data
public class AssessCustomerInfoVO implements Parcelable {
    private Long assessId;
    private String assessNo;
    private Long customerId;
    private Long customerDeptId;
    private String customerDeptName;
    private String customerName;
    private Integer customerType;
    private Long customerLinkmanId;
    private String customerLinkmanName;
    private String customerLinkmanPhone;
    private Integer customerDepart;
    private Long workAddressId;
    private String workAddressName;
    private Long targetAddressId;
    private Long managerId;
    private String managerName;
    private String customerAgreetment;
    private int isCodeUrl;
    private String codeUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which stores a type tag so that a null Long or
        // Integer comes back as null; writeString also handles null Strings.
        dest.writeValue(this.assessId);
        dest.writeString(this.assessNo);
        dest.writeValue(this.customerId);
        dest.writeValue(this.customerDeptId);
        dest.writeString(this.customerDeptName);
        dest.writeString(this.customerName);
        dest.writeValue(this.customerType);
        dest.writeValue(this.customerLinkmanId);
        dest.writeString(this.customerLinkmanName);
        dest.writeString(this.customerLinkmanPhone);
        dest.writeValue(this.customerDepart);
        dest.writeValue(this.workAddressId);
        dest.writeString(this.workAddressName);
        dest.writeValue(this.targetAddressId);
        dest.writeValue(this.managerId);
        dest.writeString(this.managerName);
        dest.writeString(this.customerAgreetment);
        // isCodeUrl is a primitive int, so writeInt is enough, but its position must stay matched
        // to the readInt in the constructor.
        dest.writeInt(this.isCodeUrl);
        dest.writeString(this.codeUrl);
    }

    protected AssessCustomerInfoVO(Parcel in) {
        // Reads mirror writeToParcel one for one, so changing a field on only one side shifts
        // every later read onto the wrong data. readValue returns Object, which is why each result
        // is cast.
        this.assessId = (Long) in.readValue(Long.class.getClassLoader());
        this.assessNo = in.readString();
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.customerDeptId = (Long) in.readValue(Long.class.getClassLoader());
        this.customerDeptName = in.readString();
        this.customerName = in.readString();
        this.customerType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerLinkmanId = (Long) in.readValue(Long.class.getClassLoader());
        this.customerLinkmanName = in.readString();
        this.customerLinkmanPhone = in.readString();
        this.customerDepart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workAddressId = (Long) in.readValue(Long.class.getClassLoader());
        this.workAddressName = in.readString();
        this.targetAddressId = (Long) in.readValue(Long.class.getClassLoader());
        this.managerId = (Long) in.readValue(Long.class.getClassLoader());
        this.managerName = in.readString();
        this.customerAgreetment = in.readString();
        this.isCodeUrl = in.readInt();
        this.codeUrl = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR, and createFromParcel hands the Parcel
     * to the protected constructor.
     */
    public static final Creator<AssessCustomerInfoVO> CREATOR = new Creator<AssessCustomerInfoVO>() {
        @Override
        public AssessCustomerInfoVO createFromParcel(Parcel source) {
            return new AssessCustomerInfoVO(source);
        }

        @Override
        public AssessCustomerInfoVO[] newArray(int size) {
            return new AssessCustomerInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }
}
