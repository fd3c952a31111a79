/*
 * Carries one assessment report's id, its code and its image, audio and video file lists between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.pelvelio.common.model.assess;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * @Description AssessFileMainVO 影像文件上传VO
 */
@Data
public class AssessFileMainVO implements Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * 定损报告Id
     */
    private Long assessId;
    /**
     * 定损报告编码
     */
    private String assessNo;


    /**
     * 图片
     */
    private List<AssessFilesVO> assessImageVOS;

    /**
     * 语音
     */
    private List<AssessFilesVO> assessAudioVOS;

    /**
     * 视频
     */
    private List<AssessFilesVO> assessVideoVOS;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the wire format: the Parcel constructor reads the id, the code, then the
        // image, audio and video lists in exactly this sequence. Any change must be mirrored
        // there.
        dest.writeValue(this.assessId);
        dest.writeString(this.assessNo);

        dest.writeList(this.assessImageVOS);
        dest.writeList(this.assessAudioVOS);
        dest.writeList(this.assessVideoVOS);
    }

    protected AssessFileMainVO(Parcel in) {

        this.assessId = (Long) in.readValue(Long.class.getClassLoader());
        this.assessNo = in.readString();
        // The lists are created before reading because readList fills an existing list. A list
        // written as null therefore comes back empty, not null.
        this.assessImageVOS = new ArrayList<AssessFilesVO>();
        this.assessAudioVOS = new ArrayList<AssessFilesVO>();
        this.assessVideoVOS = new ArrayList<AssessFilesVO>();

        in.readList(this.assessImageVOS, AssessFilesVO.class.getClassLoader());
        in.readList(this.assessAudioVOS, AssessFilesVO.class.getClassLoader());
        in.readList(this.assessVideoVOS, AssessFilesVO.class.getClassLoader());

    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AssessFileMainVO> CREATOR = new Parcelable.Creator<AssessFileMainVO>() {
        @Override
        public AssessFileMainVO createFromParcel(Parcel source) {
            return new AssessFileMainVO(source);
        }

        @Override
        public AssessFileMainVO[] newArray(int size) {
            return new AssessFileMainVO[size];
        }
    };
}
