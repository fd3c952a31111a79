/*
 * Describes one stored order file and lets the XUI image preview show it. getUrl and getVideoUrl
 * build addresses by putting the order_base_url setting (empty-string default) in front of
 * qiniuUrl; a null qiniuUrl is appended as the text "null". The class is also Parcelable:
 * writeToParcel and the protected Parcel constructor move the seven fields in one fixed order, and
 * CREATOR rebuilds instances from that stream.
 */
package com.pelvelio.driver.model.order;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelvelio.driver.utils.SettingSPUtils;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import lombok.Data;

/**
 * (OrderFile)实体类
 */
@Data
public class OrderFileVO implements Parcelable, IPreviewInfo {

    /**
     * Declared explicitly because declaring the Parcel constructor removes the implicit no-arg
     * constructor.
     */
    public OrderFileVO() {
    }

    @Override
    public String getUrl() {
        // The prefix is read on every call, so a changed base URL setting also applies to objects
        // that already exist.
        String url = SettingSPUtils.getInstance().getString("order_base_url","");
        return  url+ qiniuUrl;
    }

    @Override
    public Rect getBounds() {
        // Always null, so no view bounds are given to the preview.
        return null;
    }

    @Override
    public String getVideoUrl() {
        String url = SettingSPUtils.getInstance().getString("order_base_url","");
        // 只有文件类型为 1 时才返回视频地址
        return fileType==1?url+qiniuUrl:null;
    }

    //ID<N>
    private Long id;

    //订单ID<N>
    private Long orderId;

    //订单No<N>
    private String orderNo;

    //文件类型<N>
    private Integer fileType;

    //图片类型<N>
    private Integer imageType;

    //七牛云文件key<Y>
    private String qiniuKey;

    //七牛云文件URL<Y>
    private String qiniuUrl;

    @SuppressWarnings("all")
    private static final long serialVersionUID = 1L;
    @SuppressWarnings("all")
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
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Boxed fields go through writeValue so null survives the round trip; this order must
        // match the reads in the Parcel constructor exactly, or values land in the wrong fields.
        parcel.writeValue(id);
        parcel.writeValue(orderId);
        parcel.writeString(orderNo);
        parcel.writeValue(fileType);
        parcel.writeValue(imageType);
        parcel.writeString(qiniuKey);
        parcel.writeString(qiniuUrl);
    }
    protected OrderFileVO(Parcel in) {
        // Reads in the write order; each cast relies on the slot holding a Long or Integer written
        // by writeToParcel.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.fileType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imageType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.qiniuKey = in.readString();
        this.qiniuUrl = in.readString();
    }
}
