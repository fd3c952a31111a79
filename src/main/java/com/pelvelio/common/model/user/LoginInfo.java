/*
 * Holds a login's tenant, username and password and implements Parcelable so it can be passed
 * between Android components. CREATOR rebuilds instances through the Parcel constructor. That
 * constructor must read fields in the same order that writeToParcel writes them (tenantId,
 * username, password), because a Parcel reads values by position.
 */
package com.pelvelio.common.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * Description: 登录用户实体类<br/>
 */
@Data
public class LoginInfo implements Parcelable {
    private String tenantId;

    /**
     * 用户名
     */
    private String username;

    private String password;

    public LoginInfo() {

    }

    /**
     * Leaves password null. writeString and readString carry that null through a parcel unchanged.
     */
    public LoginInfo(String tenantId, String username) {
        this.tenantId = tenantId;
        this.username = username;
    }

    public LoginInfo(String tenantId, String username, String password) {
        this.tenantId = tenantId;
        this.username = username;
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.tenantId);
        parcel.writeString(this.username);
        parcel.writeString(this.password);
    }

    protected LoginInfo(Parcel in) {
        this.tenantId = in.readString();
        this.username = in.readString();
        this.password = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it unparcels a LoginInfo, and
     * uses newArray for arrays.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
}
