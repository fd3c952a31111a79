/*
 * Holds one entry of an order's operation log: operator, type, time and remark text, with Lombok
 * supplying accessors. It is Parcelable: writeToParcel writes the eight fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.pelvelio.driver.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * (OrderLog)实体类
 */
@Data
public class OrderLogVO implements Parcelable {
    //ID<N>
    private Long id;

    //订单ID<N>
    private Long orderId;

    //订单No<Y>
    private String orderNo;

    //司机ID<N>
    private Long operatorId;

    //司机名称<Y>
    private String operatorName;

    //类型<N>
    private Integer type;

    //操作时间<Y>
    private String logTime;

    //操作内容<Y>
    private String remark;

    @SuppressWarnings("all")
    private static final long serialVersionUID = 1L;
    @SuppressWarnings("all")
    public static final Creator<OrderLogVO> CREATOR = new Creator<OrderLogVO>() {
        @Override
        public OrderLogVO createFromParcel(Parcel in) {
            return new OrderLogVO(in);
        }
        @Override
        public OrderLogVO[] newArray(int size) {
            return new OrderLogVO[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue keeps null for the boxed Long and Integer fields; any new field must be
        // written here and read in the constructor at the same position.
        parcel.writeValue(id);
        parcel.writeValue(orderId);
        parcel.writeString(orderNo);
        parcel.writeValue(operatorId);
        parcel.writeString(operatorName);
        parcel.writeValue(type);
        parcel.writeString(logTime);
        parcel.writeString(remark);
    }
    protected OrderLogVO(Parcel in) {
        // The casts assume the stream came from writeToParcel; reading out of order would put
        // values in the wrong fields or fail the cast.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.operatorId = (Long) in.readValue(Long.class.getClassLoader());
        this.operatorName = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.logTime = in.readString();
        this.remark = in.readString();
    }
}
