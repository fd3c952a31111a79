/*
 * Holds an order's customer, contact, address and manager details so they can be passed between
 * Android components as a Parcel, with Lombok's @Data generating the accessors. writeToParcel
 * writes all eighteen fields in a fixed order, and the Parcel constructor reads them back in that
 * same order. A field added to one side must be added at the same position on the other.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class OrderCustomerInfoVO implements Parcelable {

    private Long orderId;
    private String orderNo;
    private Long customerId;
    private String customerName;
    private Integer customerType;
    private Long customerLinkmanId;
    private String customerLinkmanName;
    private String customerLinkmanPhone;
    private Integer customerDepart;
    private Long workAddressId;
    private String workAddressName;
    private Long targetAddressId;
    private String targetAddressName;
    private Long managerId;
    private String managerName;
    private String customerAgreetment;
    private Integer isCodeUrl;
    private String codeUrl;

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, and
     * createFromParcel hands the work to the protected constructor.
     */
    public static final Creator<OrderCustomerInfoVO> CREATOR = new Creator<OrderCustomerInfoVO>() {
        @Override
        public OrderCustomerInfoVO createFromParcel(Parcel in) {
            return new OrderCustomerInfoVO(in);
        }

        @Override
        public OrderCustomerInfoVO[] newArray(int size) {
            return new OrderCustomerInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers go through writeValue, which tags each with its type so that a null Long
        // or Integer is restored as null; strings use writeString, which also keeps null.
        dest.writeValue(orderId);
        dest.writeString(orderNo);
        dest.writeValue(customerId);
        dest.writeString(customerName);
        dest.writeValue(customerType);
        dest.writeValue(customerLinkmanId);
        dest.writeString(customerLinkmanName);
        dest.writeString(customerLinkmanPhone);
        dest.writeValue(customerDepart);
        dest.writeValue(workAddressId);
        dest.writeString(workAddressName);
        dest.writeValue(targetAddressId);
        dest.writeString(targetAddressName);
        dest.writeValue(managerId);
        dest.writeString(managerName);
        dest.writeString(customerAgreetment);
        dest.writeValue(isCodeUrl);
        dest.writeString(codeUrl);
    }

    /**
     * Each read must match writeToParcel in position and type. If one read is out of step, every
     * later field gets another field's bytes or fails its cast.
     */
    protected OrderCustomerInfoVO(Parcel in) {
        // readValue returns Object, so the result is cast back to the boxed type that was written.
        orderId = (Long) in.readValue(Long.class.getClassLoader());
        orderNo = in.readString();
        customerId = (Long) in.readValue(Long.class.getClassLoader());
        customerName = in.readString();
        customerType = (Integer) in.readValue(Integer.class.getClassLoader());
        customerLinkmanId = (Long) in.readValue(Long.class.getClassLoader());
        customerLinkmanName = in.readString();
        customerLinkmanPhone = in.readString();
        customerDepart = (Integer) in.readValue(Integer.class.getClassLoader());
        workAddressId = (Long) in.readValue(Long.class.getClassLoader());
        workAddressName = in.readString();
        targetAddressId = (Long) in.readValue(Long.class.getClassLoader());
        targetAddressName = in.readString();
        managerId = (Long) in.readValue(Long.class.getClassLoader());
        managerName = in.readString();
        customerAgreetment = in.readString();
        isCodeUrl = (Integer) in.readValue(Integer.class.getClassLoader());
        codeUrl = in.readString();
    }
}
