/*
 * Carries an order's checking record (who checked the order and its price, when, whether each was
 * exact, a reason code, a remark and a tenant) between Android components by flattening it into a
 * Parcel. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that sequence, so the two must always change
 * together. Lombok's @Data supplies the accessors.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class OrderCheckInfoVO implements Parcelable {
    private static final long serialVersionUID = 1L;

    private Long orderId;

    private String orderNo;
    private Long orderChecker;
    private String orderCheckerName;
    private String orderCheckTime;

    private Long priceChecker;
    private String priceCheckerName;
    private String priceCheckTime;
    private Integer orderIsExactly;
    private Integer priceIsExactly;

    private Integer reason;

    private String remark;

    private Long tenantId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers go through writeValue rather than a primitive writer so that a null field
        // survives the round trip; writeString likewise keeps null strings.
        dest.writeValue(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeValue(this.orderChecker);
        dest.writeString(this.orderCheckerName);
        dest.writeString(this.orderCheckTime);
        dest.writeValue(this.priceChecker);
        dest.writeString(this.priceCheckerName);
        dest.writeString(this.priceCheckTime);
        dest.writeValue(this.orderIsExactly);
        dest.writeValue(this.priceIsExactly);
        dest.writeValue(this.reason);
        dest.writeString(this.remark);
        dest.writeValue(this.tenantId);
    }

    protected OrderCheckInfoVO(Parcel in) {
        // Reads must mirror the write order one for one; a field added or moved on only one side
        // shifts every later value, so the casts fail or the fields get mixed up.
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.orderChecker = (Long) in.readValue(Long.class.getClassLoader());
        this.orderCheckerName = in.readString();
        this.orderCheckTime = in.readString();
        this.priceChecker = (Long) in.readValue(Long.class.getClassLoader());
        this.priceCheckerName = in.readString();
        this.priceCheckTime = in.readString();
        this.orderIsExactly = (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceIsExactly = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reason = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remark = in.readString();
        this.tenantId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<OrderCheckInfoVO> CREATOR = new Parcelable.Creator<OrderCheckInfoVO>() {
        @Override
        public OrderCheckInfoVO createFromParcel(Parcel source) {
            return new OrderCheckInfoVO(source);
        }

        @Override
        public OrderCheckInfoVO[] newArray(int size) {
            return new OrderCheckInfoVO[size];
        }
    };
}
