/*
 * Records one change to an order's remark: the old and new text, the operator and the time. It can
 * be passed between Android components as a Parcel. writeToParcel writes the fields in a fixed
 * order, and CREATOR rebuilds an instance through the protected constructor, which must read them
 * back in that same order.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class OrderRemarkLogVO implements Parcelable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long orderId;
    private String orderNo;
    private String oldRemark;
    private String newRemark;
    private Long operator;
    private String operatorName;
    private String operatTime;

    protected OrderRemarkLogVO( Parcel p ) {
        // readValue pairs with writeValue, which tags each value with its type, so a null Long
        // survives the round trip where readLong could not.
        this.id = (Long) p.readValue( Long.class.getClassLoader() );
        this.orderId = (Long) p.readValue( Long.class.getClassLoader() );
        this.orderNo = p.readString();
        this.oldRemark = p.readString();
        this.newRemark = p.readString();
        this.operator = (Long) p.readValue( Long.class.getClassLoader() );
        this.operatorName = p.readString();
        this.operatTime = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeValue( id );
        dest.writeValue( orderId );
        dest.writeString( orderNo );
        dest.writeString( oldRemark );
        dest.writeString( newRemark );
        dest.writeValue( operator );
        dest.writeString( operatorName );
        dest.writeString( operatTime );
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<OrderRemarkLogVO> CREATOR = new Parcelable.Creator<OrderRemarkLogVO>() {

        @Override
        public OrderRemarkLogVO createFromParcel( Parcel source ) {
            return new OrderRemarkLogVO( source );
        }

        @Override
        public OrderRemarkLogVO[] newArray( int size ) {
            return new OrderRemarkLogVO[size];
        }
    };
}
