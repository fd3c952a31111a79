/*
 * Holds a latitude, longitude and address text so a location can be passed between Android
 * components as a Parcelable; Lombok @Data supplies the accessors, equals and hashCode.
 */
package com.pelvelio.common.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class AddrModel implements Parcelable {
    private double latitude;
    private double longitude;
    private String address;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
    }

    public AddrModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them (two doubles, then the
     * string); changing one order without the other would misread the parcel.
     */
    protected AddrModel(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<AddrModel> CREATOR = new Parcelable.Creator<AddrModel>() {
        @Override
        public AddrModel createFromParcel(Parcel source) {
            return new AddrModel(source);
        }

        @Override
        public AddrModel[] newArray(int size) {
            return new AddrModel[size];
        }
    };
}
