/*
 * Serializable and Parcelable Lombok bean carrying ten data fields that can be passed between
 * Android components through a Parcel. writeToParcel and the protected Parcel constructor must
 * handle the fields in the same order and with matching write/read methods, because a Parcel is
 * read back strictly in sequence. CREATOR is the static hook Android uses to rebuild single
 * instances and arrays from a Parcel.
 */
package com.pelvelio.common.model.conf;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class CarTrain implements Serializable,Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Boxed numbers go through writeValue, which writes a type tag first, so null values
        // survive the round trip; writeString also accepts null.
        out.writeValue(this.id);
        out.writeValue(this.parentId);
        out.writeString(this.name);
        out.writeValue(this.carType);
        out.writeValue(this.isValuable);
        out.writeString(this.initials);
        out.writeString(this.picUrl);
        out.writeValue(this.status);
        out.writeValue(this.price);
        out.writeString(this.remark);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. readValue returns null for a written null,
     * so the Long, Integer and Double casts keep nulls intact.
     */
    protected CarTrain(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.carType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isValuable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.initials = in.readString();
        this.picUrl = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.remark = in.readString();
    }

    public static final Creator<CarTrain> CREATOR = new Creator<CarTrain>() {
        @Override
        public CarTrain createFromParcel(Parcel source) {
            return new CarTrain(source);
        }

        @Override
        public CarTrain[] newArray(int size) {
            return new CarTrain[size];
        }
    };
    /**
     * ID
     */
    private Long id;

    /**
     * 父ID
     */
    private Long parentId;

    /**
     * 名称
     */
    private String name;

    /**
     * 车类型
     */
    private Integer carType;


    private Integer isValuable;

    /**
     * 首字母
     */
    private String initials;

    /**
     * 图片URL
     */
    private String picUrl;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 车行业基价
     */
    private Double price;

    /**
     * 备注
     */
    private String remark;

}
