/*
 * Monthly truck mileage record that also names the owning company and driver, made Parcelable so
 * Android can pass it between components. writeToParcel and the protected Parcel constructor must
 * handle fields in the same order.
 */
package com.pelvelio.common.model.truck;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class TruckFuelVo implements Parcelable {

    private Long id;
    // 月
    private String month;
    // 车辆id
    private Long truckId;
    // 车牌号
    private String truckNo;
    //车牌所在企业id
    private Long deptId;
    //车牌所在企业
    private String deptName;
    //车主id
    private Long driverId;
    //车主名称
    private String driverName;
    //车主电话
    private String phone;
    // 仪表照片
    private String boardPic;
    // 仪表数值
    private Double board;
    // 行驶里程
    private Double monthMileage;

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Long and Double fields go through writeValue, which tags each value with its type,
        // so a null id or reading is restored as null instead of failing on unboxing.
        dest.writeValue(this.id);
        dest.writeString(this.month);
        dest.writeValue(this.truckId);
        dest.writeString(this.truckNo);
        dest.writeValue(this.deptId);
        dest.writeString(this.deptName);
        dest.writeValue(this.driverId);
        dest.writeString(this.driverName);
        dest.writeString(this.phone);
        dest.writeString(this.boardPic);
        dest.writeValue(this.board);
        dest.writeValue(this.monthMileage);
    }

    protected TruckFuelVo(Parcel in) {
        // Each read mirrors writeToParcel in order, since the parcel holds no field names;
        // reordering one line misaligns every later field.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.month = in.readString();
        this.truckId = (Long) in.readValue(Long.class.getClassLoader());
        this.truckNo = in.readString();
        this.deptId = (Long) in.readValue(Long.class.getClassLoader());
        this.deptName = in.readString();
        this.driverId = (Long) in.readValue(Long.class.getClassLoader());
        this.driverName = in.readString();
        this.phone = in.readString();
        this.boardPic = in.readString();
        this.board = (Double) in.readValue(Double.class.getClassLoader());
        this.monthMileage = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild TruckFuelVo objects and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<TruckFuelVo> CREATOR = new Parcelable.Creator<TruckFuelVo>() {
        @Override
        public TruckFuelVo createFromParcel(Parcel source) {
            return new TruckFuelVo(source);
        }

        @Override
        public TruckFuelVo[] newArray(int size) {
            return new TruckFuelVo[size];
        }
    };
}
