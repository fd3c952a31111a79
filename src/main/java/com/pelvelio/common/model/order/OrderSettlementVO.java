/*
 * Carries a dispatch order's settlement details between Android components through a Parcel: order
 * and dispatch-department ids and names, the settlement type, and an Alipay account with its real
 * name. Lombok's @Data supplies the accessors. writeToParcel writes the seven fields in a fixed
 * order, and both the Parcel constructor and readFromParcel read them back in that same order.
 * Adding, removing or reordering a field therefore means changing all three together, or later
 * fields will be read into the wrong slots.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 调车单操作结算 vo
 */
@Data
public class OrderSettlementVO implements Parcelable {

    /**
     * 调车单id
     */
    private Long orderId;

    /**
     * 调车单编号
     */
    private String orderNo;

    /**
     * 调度部id
     */
    private Long dispatchDeptId;

    /**
     * 调度部name
     */
    private String dispatchDeptName;

    /**
     * 结算方式
     */
    private Integer settlementType;

    /**
     * 支付宝账号
     */
    private String zfbAccount;

    /**
     * 支付宝账号实名
     */
    private String zfbRealName;

    // ****************************  Parcelable start  **************************** //

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag is reported.
        return 0;
    }

    /**
     * Used by CREATOR. Each read must match writeToParcel's order: orderId, orderNo,
     * dispatchDeptId, dispatchDeptName, settlementType, zfbAccount, zfbRealName.
     */
    protected OrderSettlementVO(Parcel in) {
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.dispatchDeptId = (Long) in.readValue(Long.class.getClassLoader());
        this.dispatchDeptName = in.readString();
        this.settlementType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.zfbAccount = in.readString();
        this.zfbRealName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wrapper fields go through writeValue rather than writeLong or writeInt, so a null id
        // or settlement type survives the round trip.
        dest.writeValue(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeValue(this.dispatchDeptId);
        dest.writeString(this.dispatchDeptName);
        dest.writeValue(this.settlementType);
        dest.writeString(this.zfbAccount);
        dest.writeString(this.zfbRealName);
    }


    /**
     * Refills an existing instance instead of creating one, using the same read order as the
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.orderId = (Long) source.readValue(Long.class.getClassLoader());
        this.orderNo = source.readString();
        this.dispatchDeptId = (Long) source.readValue(Long.class.getClassLoader());
        this.dispatchDeptName = source.readString();
        this.settlementType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.zfbAccount = source.readString();
        this.zfbRealName = source.readString();
    }

    /**
     * Android finds this static field by name to rebuild the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<OrderSettlementVO> CREATOR = new Parcelable.Creator<OrderSettlementVO>() {
        @Override
        public OrderSettlementVO createFromParcel(Parcel source) {
            OrderSettlementVO order = new OrderSettlementVO(source);
            return order;
        }

        @Override
        public OrderSettlementVO[] newArray(int size) {
            // Returns an array whose entries all start as null.
            return new OrderSettlementVO[size];
        }
    };

    // ****************************  Parcelable end  **************************** //
}
