/*
 * Holds one order log entry (ids, order number, operator, log type, time and remark) and carries
 * it through an Android Parcel. writeToParcel and the Parcel constructor must handle the eight
 * fields in the same order, and the framework rebuilds objects through CREATOR. Lombok's @Data
 * supplies the accessors.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 订单日志
 */
@Data
public class OrderLogVO implements Parcelable {
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 订单id
     */
    private Long orderId;

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 操作人id
     */
    private Long operatorId;

    /**
     * 操作人名称
     */
    private String operatorName;

    /**
     * 日志类型
     */
    private Integer type;

    /**
     * 操作时间
     */
    private String logTime;

    /**
     * 操作备注
     */
    private String remark;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers go through writeValue, which records a type tag, so a null id or type
        // comes back as null rather than 0.
        dest.writeValue(this.id);
        dest.writeValue(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeValue(this.operatorId);
        dest.writeString(this.operatorName);
        dest.writeValue(this.type);
        dest.writeString(this.logTime);
        dest.writeString(this.remark);
    }

    /**
     * Reads in exactly the write order; swapping two readString calls would silently exchange
     * values, and a misplaced readValue would fail its cast.
     */
    protected OrderLogVO(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.operatorId = (Long) in.readValue(Long.class.getClassLoader());
        this.operatorName = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.logTime = in.readString();
        this.remark = in.readString();
    }

    /**
     * The framework looks up this public static field named CREATOR to unmarshal the class, and
     * newArray backs typed array creation.
     */
    public static final Creator<OrderLogVO> CREATOR = new Creator<OrderLogVO>() {
        @Override
        public OrderLogVO createFromParcel(Parcel source) {
            return new OrderLogVO(source);
        }

        @Override
        public OrderLogVO[] newArray(int size) {
            return new OrderLogVO[size];
        }
    };
}
