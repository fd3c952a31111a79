/*
 * Represents one uploaded order file so it can pass between Android components as a Parcelable and
 * be shown by the XUI previewer. Preview URLs are built at call time by prefixing qiniuUrl with
 * the order base URL from HajyConf, so that configuration must be available before getUrl or
 * getVideoUrl runs. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.pelvelio.common.model.order;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelvelio.common.HajyConf;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class OrderFileVO implements Parcelable, IPreviewInfo {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 业务表ID
     */
    private Long orderId;
    /**
     * 运单编号
     */
    private String orderNo;
    /**
     * 文件类型，1为视频
     */
    private Integer fileType;
    /**
     * 模板ID
     */
    private Long imageTemId;
    /**
     * 七牛对应key
     */
    private String qiniuKey;
    /**
     * 上传的图片链接
     */
    private String qiniuUrl;

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
     * newArray only allocates, so its elements start as null.
     */
    public static final Creator<OrderFileVO> CREATOR = new Creator<OrderFileVO>() {
        @Override
        public OrderFileVO createFromParcel(Parcel in) {
            return new OrderFileVO(in);
        }

        @Override
        public OrderFileVO[] newArray(int size) {
            return new OrderFileVO[size];
        }
    };

    @Override
    public Rect getBounds() {
        return null;
    }

    @Override
    public String getUrl() {
        return HajyConf.getConfAll().getQiniuOrderUrl()+qiniuUrl;
    }

    @Override
    public String getVideoUrl() {
        String url = HajyConf.getConfAll().getQiniuOrderUrl();
        // Only fileType 1 yields a video URL; null or any other type returns null, so fileType 2
        // gives null.
        if(fileType != null && fileType == 1){
            return url+qiniuUrl;
        }else{
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 写入序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue is used for the boxed numbers so that null values survive the round trip;
        // this order must match the constructor's reads.
        dest.writeValue(this.id);
        dest.writeValue(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeValue(this.fileType);
        dest.writeValue(this.imageTemId);
        dest.writeString(this.qiniuKey);
        dest.writeString(this.qiniuUrl);
    }

    /**
     * 反序列化
     */
    protected OrderFileVO(Parcel in) {

        // Reads fields in exactly the order writeToParcel wrote them; a value written as null
        // reads back as null and passes through the cast.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.fileType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imageTemId = (Long) in.readValue(Long.class.getClassLoader());
        this.qiniuKey = in.readString();
        this.qiniuUrl = in.readString();
    }
}
