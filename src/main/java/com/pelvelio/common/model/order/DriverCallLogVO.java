/*
 * Holds one call record linking a driver, an order and an owner with the call time, and lets
 * Android pass it between components as a Parcel. writeToParcel writes the eight fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class DriverCallLogVO implements Parcelable {
    private static final long serialVersionUID = 1L;
    private Long id;
    /**
     * 司机id
     */
    private Long dirverId;

    /**
     * 司机名称
     */
    private String dirverName;

    private Long orderId;

    /**
     * 车主ID
     */
    private Long ownerId;
    /**
     * 车主名称
     */
    private String ownerName;
    /**
     * 车主电话
     */
    private String ownerPhone;

    /**
     * 拨打时间
     */
    private String callTime;

    protected DriverCallLogVO(Parcel in) {
        // Long fields use readValue and writeValue rather than readLong, so a null id survives the
        // round trip.
        id = (Long) in.readValue(Long.class.getClassLoader());
        dirverId = (Long) in.readValue(Long.class.getClassLoader());
        dirverName = in.readString();
        orderId = (Long) in.readValue(Long.class.getClassLoader());
        ownerId = (Long) in.readValue(Long.class.getClassLoader());
        ownerName = in.readString();
        ownerPhone = in.readString();
        callTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor exactly; inserting or
        // swapping a field shifts every later value.
        dest.writeValue(id);
        dest.writeValue(dirverId);
        dest.writeString(dirverName);
        dest.writeValue(orderId);
        dest.writeValue(ownerId);
        dest.writeString(ownerName);
        dest.writeString(ownerPhone);
        dest.writeString(callTime);
    }

    public static final Creator<DriverCallLogVO> CREATOR = new Creator<DriverCallLogVO>() {
        @Override
        public DriverCallLogVO createFromParcel(Parcel in) {
            return new DriverCallLogVO(in);
        }

        @Override
        public DriverCallLogVO[] newArray(int size) {
            return new DriverCallLogVO[size];
        }
    };
}
