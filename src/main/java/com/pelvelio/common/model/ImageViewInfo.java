/*
 * Describes one item for the image preview and is Parcelable, so it can be passed between
 * components; Lombok @Data supplies the getters and setters the preview reads.
 */
package com.pelvelio.common.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import lombok.Data;

/**
 * 图片预览信息：网络/本地图片地址，或一个本地 drawable
 */
@Data
public class ImageViewInfo implements IPreviewInfo {

    /**
     * 图片地址
     */
    private String url;

    /**
     * 控件在屏幕上的位置，预览动画用，可为空
     */
    private Rect bounds;

    /**
     * 视频地址，为空则是图片
     */
    private String videoUrl;

    /**
     * 本地 drawable，非空时优先于 url 显示
     */
    private Integer drawableId;

    /**
     * Only url is set; bounds, videoUrl and drawableId stay null.
     */
    public ImageViewInfo(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // writeParcelable also handles a null bounds, which the constructor reads back as null.
        dest.writeParcelable(this.bounds, flags);
        dest.writeString(this.videoUrl);
        // writeValue records the type with the value, so a null drawableId comes back as null,
        // where unboxing it for writeInt would throw.
        dest.writeValue(this.drawableId);
    }

    protected ImageViewInfo(Parcel in) {
        this.url = in.readString();
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
        this.videoUrl = in.readString();
        this.drawableId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ImageViewInfo> CREATOR = new Parcelable.Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel source) {
            return new ImageViewInfo(source);
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };
}
