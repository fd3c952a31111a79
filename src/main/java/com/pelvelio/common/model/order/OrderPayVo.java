/*
 * Carries the payment figures for one order (deposit, over-distance amount, order price, owner
 * payment, tolls and an online-payment flag) through an Android Parcel. Each BigDecimal travels by
 * Java serialization, and each boxed number travels as a tagged value. The field order in
 * writeToParcel must match the constructor's read order.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderPayVo implements Parcelable {


    /**
     * 订单id
     */
    private Long orderId;
    /**
     * 订单保证金
     */
    private BigDecimal depositPrice;
    /**
     * 超里程金额
     */
    private BigDecimal overDistanceAmount;
    private BigDecimal orderPrice;

    /**
     * 车主支付价格
     */
    private BigDecimal ownerPayPrice;
    /**
     * 过路费
     */
    private BigDecimal passAmount;
    /**
     * 是否是线上支付
     */
    private Integer isOnlinePay;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.orderId);
        // Parcel has no dedicated BigDecimal writer, so each amount is written with
        // writeSerializable, which also accepts null.
        dest.writeSerializable(this.depositPrice);
        dest.writeSerializable(this.overDistanceAmount);
        dest.writeSerializable(this.orderPrice);
        dest.writeSerializable(this.ownerPayPrice);
        dest.writeSerializable(this.passAmount);
        dest.writeValue(this.isOnlinePay);
    }

    protected OrderPayVo(Parcel in) {
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        // readSerializable returns Object, so each value is cast back in the same order it was
        // written; a reordered line would assign one amount to another field.
        this.depositPrice = (BigDecimal) in.readSerializable();
        this.overDistanceAmount = (BigDecimal) in.readSerializable();
        this.orderPrice = (BigDecimal) in.readSerializable();
        this.ownerPayPrice = (BigDecimal) in.readSerializable();
        this.passAmount = (BigDecimal) in.readSerializable();
        // readValue restores the tag written by writeValue, so a missing flag stays null instead
        // of becoming 0.
        this.isOnlinePay = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The framework calls createFromParcel to rebuild the object and newArray to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<OrderPayVo> CREATOR = new Parcelable.Creator<OrderPayVo>() {
        @Override
        public OrderPayVo createFromParcel(Parcel source) {
            return new OrderPayVo(source);
        }

        @Override
        public OrderPayVo[] newArray(int size) {
            return new OrderPayVo[size];
        }
    };
}
