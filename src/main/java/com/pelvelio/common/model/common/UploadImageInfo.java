/*
 * Represents one previewable image in an upload list, identified by a remote storage key or a
 * local file path, along with upload progress and order and database ids. The constructors record
 * which identifier is present in type, and getUrl prefers the key over the path. The Parcel
 * methods move every field in one fixed order.
 */
package com.pelvelio.common.model.common;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xutil.common.StringUtils;

import lombok.Data;

@Data
public class UploadImageInfo implements IPreviewInfo {

    /**
     * 七牛key值
     */
    private String key;
    /**
     * 图片本地路径
     */
    private String filePath;
    /**
     * 上传进度
     */
    private float process;
    /**
     * 1.key ，2. filePath
     */
    private Integer type;
    /**
     * 订单详情文件id
     */
    private Long orderFileId;
    /**
     * 订单id
     */
    private Long orderId;
    /**
     * 数据库保存的唯一id
     */
    private Long dbId;

    public UploadImageInfo() {
    }

    /**
     * type is 1 unless StringUtils.isEmptyTrim finds the key empty, in which case it is 2 even
     * though filePath stays null.
     */
    public UploadImageInfo(String key) {
        this.key = key;
        if (!StringUtils.isEmptyTrim(key)) {
            this.type = 1;
        } else {
            this.type = 2;
        }
    }

    /**
     * Uses the same type rule as the one-argument constructor: type depends only on key, never on
     * filePath.
     */
    public UploadImageInfo(String key, String filePath) {
        this.key = key;
        this.filePath = filePath;
        if (!StringUtils.isEmptyTrim(key)) {
            this.type = 1;
        } else {
            this.type = 2;
        }
    }

    @Override
    public String getVideoUrl() {
        return "";
    }


    /**
     * Returns the key when non-empty, otherwise the local path, otherwise an empty string, so this
     * method never returns null.
     */
    @Override
    public String getUrl() {
        if (!StringUtils.isEmpty(key)) {
            return key;
        }
        if (!StringUtils.isEmpty(filePath)) {
            return filePath;
        }

        return "";
    }


    /**
     * No source bounds are supplied for the preview.
     */
    @Override
    public Rect getBounds() {
        return null;
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(float process) {
        this.process = process;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the exact order that readFromParcel and the Parcel constructor read them;
     * boxed fields use writeValue so null values survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.filePath);
        dest.writeFloat(this.process);
        dest.writeValue(this.type);
        dest.writeValue(this.orderFileId);
        dest.writeValue(this.orderId);
        dest.writeValue(this.dbId);
    }

    /**
     * Refills an existing instance from a Parcel and must stay in step with the order used by
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.key = source.readString();
        this.filePath = source.readString();
        this.process = source.readFloat();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.orderFileId = (Long) source.readValue(Long.class.getClassLoader());
        this.orderId = (Long) source.readValue(Long.class.getClassLoader());
        this.dbId = (Long) source.readValue(Long.class.getClassLoader());
    }

    /**
     * Used by CREATOR; reads the same sequence as readFromParcel, so any change to field order
     * must be made in all three places.
     */
    protected UploadImageInfo(Parcel in) {
        this.key = in.readString();
        this.filePath = in.readString();
        this.process = in.readFloat();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderFileId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.dbId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<UploadImageInfo> CREATOR = new Parcelable.Creator<UploadImageInfo>() {
        @Override
        public UploadImageInfo createFromParcel(Parcel source) {
            return new UploadImageInfo(source);
        }

        @Override
        public UploadImageInfo[] newArray(int size) {
            return new UploadImageInfo[size];
        }
    };
}
