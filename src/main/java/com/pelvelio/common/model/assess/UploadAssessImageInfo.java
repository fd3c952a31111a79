/*
 * Describes one assessment image for preview and upload, holding a key or local file path, upload
 * progress and assessment ids, and travels between Android components as a Parcelable. The
 * constructors set type to 1 when key has non-blank text and to 2 otherwise. getUrl prefers key
 * over filePath. writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.pelvelio.common.model.assess;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xutil.common.StringUtils;

import lombok.Data;

@Data
public class UploadAssessImageInfo implements IPreviewInfo {

    private String key;

    private String filePath;

    private float process;

    private Integer type;

    private Long assessFileId;

    private Long assessId;

    public UploadAssessImageInfo(){};

    public UploadAssessImageInfo(String key) {
        this.key = key;
        // A key of only whitespace counts as empty here, so it gives type 2.
        if (!StringUtils.isEmptyTrim(key)) {
            this.type = 1;
        } else {
            this.type = 2;
        }
    }

    public UploadAssessImageInfo(String key, String filePath) {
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

    @Override
    public String getUrl() {
        // This check uses isEmpty, not isEmptyTrim, so a key of only spaces is still returned as
        // the URL even though the constructor marked it type 2.
        if (!StringUtils.isEmpty(key)) {
            return key;
        }
        if (!StringUtils.isEmpty(filePath)) {
            return filePath;
        }
        return "";
    }

    @Override
    public Rect getBounds() {
        // No bounds are tracked, so preview callers get null.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.filePath);
        dest.writeFloat(this.process);
        // writeValue is used for the boxed fields so that null values survive the round trip; the
        // Parcel constructor below reads them back with readValue in this same order.
        dest.writeValue(this.type);
        dest.writeValue(this.assessFileId);
        dest.writeValue(this.assessId);
    }

    protected UploadAssessImageInfo(Parcel in) {
        this.key = in.readString();
        this.filePath = in.readString();
        this.process = in.readFloat();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.assessFileId = (Long) in.readValue(Long.class.getClassLoader());
        this.assessId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<UploadAssessImageInfo> CREATOR = new Parcelable.Creator<UploadAssessImageInfo>() {
        @Override
        public UploadAssessImageInfo createFromParcel(Parcel source) {
            return new UploadAssessImageInfo(source);
        }

        @Override
        public UploadAssessImageInfo[] newArray(int size) {
            return new UploadAssessImageInfo[size];
        }
    };
}
