/*
 * Holds one file attached to an assessment report and passes it between Android components through
 * a Parcel, while also serving as a preview item for the image viewer. getUrl and getVideoUrl
 * build full addresses by prefixing the stored qiniuUrl path with the order base URL from
 * HajyConf. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.pelvelio.common.model.assess;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelvelio.common.HajyConf;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import lombok.Data;

/**
 * 测评记录报告图片
 *
 */
@Data
public class AssessFileVO implements Parcelable, IPreviewInfo {
    private static final long serialVersionUID = 1L;

    /**
     * Android uses this to rebuild instances through the protected Parcel constructor; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<AssessFileVO> CREATOR = new Creator<AssessFileVO>() {
        @Override
        public AssessFileVO createFromParcel(Parcel in) {
            return new AssessFileVO(in);
        }

        @Override
        public AssessFileVO[] newArray(int size) {
            return new AssessFileVO[size];
        }
    };

    private Long id;

    /**
     * 测评订单id
     */
    private Long assessId;

    /**
     * 测评单号
     */
    private String assessNo;

    /**
     * 文件类型：1视频
     */
    private Integer fileType;

    /**
     * 测评模板id
     */
    private Long imageTemId;

    /**
     * 七牛文件key
     */
    private String qiniuKey;

    /**
     * 七牛地址
     */
    private String qiniuUrl;


    /**
     * Boxed fields go through readValue so a null survives the round trip; moving any read out of
     * step with writeToParcel shifts every later field.
     */
    protected AssessFileVO(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        assessId = (Long) in.readValue(Long.class.getClassLoader());
        assessNo = in.readString();
        fileType = (Integer) in.readValue(Integer.class.getClassLoader());
        imageTemId = (Long) in.readValue(Long.class.getClassLoader());
        qiniuKey = in.readString();
        qiniuUrl = in.readString();
    }


    @Override
    public String getUrl() {
        // A null qiniuUrl is appended as the text "null" by string concatenation.
        return HajyConf.getConfAll().getQiniuOrderUrl() + this.qiniuUrl;
    }


    @Override
    public String getVideoUrl() {
        String url = HajyConf.getConfAll().getQiniuOrderUrl();
        // fileType is unboxed here, so a null fileType throws NullPointerException; any value
        // other than 1 returns null, so the viewer treats the item as a still image.
        if (this.fileType == 1) {
            return url + this.qiniuUrl;
        }
        return null;
    }

    @Override
    public Rect getBounds() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(assessId);
        dest.writeString(assessNo);
        dest.writeValue(fileType);
        dest.writeValue(imageTemId);
        dest.writeString(qiniuKey);
        dest.writeString(qiniuUrl);
    }

}
