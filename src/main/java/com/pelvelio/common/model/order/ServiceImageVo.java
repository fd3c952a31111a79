/*
 * Holds one image-upload template entry of a service (ids, sort and type, file count limits, the
 * uploaded images, and the position and data of a pending deletion) and moves it between Android
 * components as a Parcel. Lombok's @Data supplies the accessors, equals, hashCode and toString.
 * writeToParcel writes the fields in one fixed order, and both the Parcel constructor (reached
 * through CREATOR) and readFromParcel read them back in exactly that order. Boxed numbers go
 * through writeValue and readValue, so a null field comes back as null instead of failing.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvelio.common.model.common.UploadImageInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 服务信息图片VO
 *
 * @className ServiceImageVo
 */
@Data
public class ServiceImageVo implements Parcelable {

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 服务ID
     */
    private Long serviceId;

    /**
     * 车主ID
     */
    private Long customerId;

    /**
     * 图片模板ID
     */
    private Long templateId;

    /**
     * 排序号
     */
    private Integer sort;

    /**
     * 图片类型
     */
    private Integer fileType;


    /**
     * 图片上传场景名称
     */
    private String tempName;


    /**
     * 图片上传场景
     */
    private Integer scene;

    /**
     * 最大文件限制
     */
    private Integer fileMax;

    /**
     * 最少文件数量
     */
    private Integer fileMin;

    /**
     * 图片区域数据
     */
    private List<UploadImageInfo> uploadImageInfos = new ArrayList<>();


    /**
     * 删除的外层位置
     */
    private Integer delOuterIndex;
    /**
     * 删除的图片索引
     */
    private Integer delIndex;

    /**
     * 当前图片上传的数据
     */
    private UploadImageInfo delImageInfo;


    /**
     * 删除操作的订单ID
     */
    private Long delOrderId;


    /**
     * 已选择数量
     */
    private Integer selectPicSize;

    /**
     * 备注状态
     */
    private Integer remarkStatus;


    /**
     * The Android framework finds this public static CREATOR field by reflection to rebuild
     * instances from a Parcel; without it, unparcelling this class fails.
     */
    public static final Creator<ServiceImageVo> CREATOR = new Creator<ServiceImageVo>() {
        @Override
        public ServiceImageVo createFromParcel(Parcel source) {
            return new ServiceImageVo(source);
        }

        // Used when a Parcel holds an array of this type; it only allocates the array, and the
        // elements are filled afterwards.
        @Override
        public ServiceImageVo[] newArray(int size) {
            return new ServiceImageVo[size];
        }
    };

    /**
     * Each read must match the type and position of the matching write in writeToParcel, because a
     * Parcel has no field names. Adding, removing or reordering a field here without the same
     * change there shifts every later value.
     */
    protected ServiceImageVo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.serviceId = (Long) in.readValue(Long.class.getClassLoader());
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.templateId = (Long) in.readValue(Long.class.getClassLoader());
        this.sort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tempName = in.readString();
        this.scene = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileMax = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileMin = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads the length that writeTypedList wrote, then builds each element with
        // UploadImageInfo.CREATOR. A list written as null comes back as null, not as the empty
        // list the field starts with.
        this.uploadImageInfos = in.createTypedArrayList(UploadImageInfo.CREATOR);
        this.delOuterIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.delIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable reads the class name stored by writeParcelable and loads it with the
        // given class loader, so a null delImageInfo also round-trips.
        this.delImageInfo = in.readParcelable(UploadImageInfo.class.getClassLoader());
        this.delOrderId = (Long) in.readValue(Long.class.getClassLoader());
        this.selectPicSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remarkStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Zero declares that no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.serviceId);
        dest.writeValue(this.customerId);
        dest.writeValue(this.templateId);
        dest.writeValue(this.sort);
        dest.writeValue(this.fileType);
        dest.writeString(this.tempName);
        dest.writeValue(this.scene);
        dest.writeValue(this.fileMax);
        dest.writeValue(this.fileMin);
        // Writes the count and then each element without its class name, which is why the reader
        // must name UploadImageInfo.CREATOR explicitly.
        dest.writeTypedList(this.uploadImageInfos);
        dest.writeValue(this.delOuterIndex);
        dest.writeValue(this.delIndex);
        dest.writeParcelable(this.delImageInfo, flags);
        dest.writeValue(this.delOrderId);
        dest.writeValue(this.selectPicSize);
        dest.writeValue(this.remarkStatus);
    }

    /**
     * Refills an existing instance from a Parcel in the same order as the constructor. Any change
     * to writeToParcel must be copied here as well.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.serviceId = (Long) source.readValue(Long.class.getClassLoader());
        this.customerId = (Long) source.readValue(Long.class.getClassLoader());
        this.templateId = (Long) source.readValue(Long.class.getClassLoader());
        this.sort = (Integer) source.readValue(Integer.class.getClassLoader());
        this.fileType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.tempName = source.readString();
        this.scene = (Integer) source.readValue(Integer.class.getClassLoader());
        this.fileMax = (Integer) source.readValue(Integer.class.getClassLoader());
        this.fileMin = (Integer) source.readValue(Integer.class.getClassLoader());
        this.uploadImageInfos = source.createTypedArrayList(UploadImageInfo.CREATOR);
        this.delOuterIndex = (Integer) source.readValue(Integer.class.getClassLoader());
        this.delIndex = (Integer) source.readValue(Integer.class.getClassLoader());
        this.delImageInfo = source.readParcelable(UploadImageInfo.class.getClassLoader());
        this.delOrderId = (Long) source.readValue(Long.class.getClassLoader());
        this.selectPicSize = (Integer) source.readValue(Integer.class.getClassLoader());
        this.remarkStatus = (Integer) source.readValue(Integer.class.getClassLoader());
    }

}
