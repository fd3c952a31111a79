/*
 * Holds the full detail of one order (identifiers, owner and vehicle data, start and destination
 * addresses with coordinates, service choices, status flags, and nested records such as call logs,
 * cost, review, customer, files, logs, procedure, remarks, driver and work order) and moves it
 * between Android components as a Parcel. writeToParcel flattens every field in a fixed sequence,
 * and the Parcel constructor, reached through CREATOR, reads them back in exactly that sequence. A
 * Parcel carries no field names, so the two sequences are the only contract: adding, removing or
 * reordering a field in one place needs the same change in the other.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, so the nested
 * objects and lists also take part in equality and in toString output.
 */
@Data
public class OrderDetailVO implements Parcelable {

    /**
     * 订单ID
     */
    private Long orderId;

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 订单来源
     */
    private Integer orderSource;

    /**
     * 案件ID
     */
    private Long caseId;

    /**
     * 案件编号
     */
    private String caseNo;

    /**
     * 车主ID
     */
    private Long ownerId;

    /**
     * 车主姓名
     */
    private String ownerName;

    /**
     * 车主联系电话
     */
    private String ownerPhone;

    /**
     * 车牌号码
     */
    private String carNo;

    /**
     * 车辆识别码
     */
    private String vinNo;

    /**
     * 车型ID
     */
    private Long trainId;

    /**
     * 车型
     */
    private String trainName;

    /**
     * 贵重物品
     */
    private Integer isValuable;

    /**
     * 车辆类型
     */
    private Integer carType;

    /**
     * 手刹状态
     */
    private Integer handbrakeStatus;

    /**
     * 车辆是否空档
     */
    private Integer isNeutral;

    /**
     * 车辆是否地库
     */
    private Integer isUnderground;

    /**
     * 出发地省ID
     */
    private Long workProvinceId;

    /**
     * 出发地省名称
     */
    private String workProvinceName;

    /**
     * 出发地市ID
     */
    private Long workCityId;

    /**
     * 出发地市名称
     */
    private String workCityName;

    /**
     * 出发地区ID
     */
    private Long workDistrictId;

    /**
     * 出发地区名称
     */
    private String workDistrictName;

    /**
     * 出发地全地址
     */
    private String workAreaFullName;

    /**
     * 出发地详细地址
     */
    private String workAddress;

    /**
     * 出发地经度
     */
    private Double workLng;

    /**
     * 出发地纬度
     */
    private Double workLat;

    /**
     * 目的地省ID
     */
    private Long targetProvinceId;

    /**
     * 目的地省名称
     */
    private String targetProvinceName;

    /**
     * 目的地市ID
     */
    private Long targetCityId;

    /**
     * 目的地市名称
     */
    private String targetCityName;

    /**
     * 目的地区ID
     */
    private Long targetDistrictId;

    /**
     * 目的地区名称
     */
    private String targetDistrictName;

    /**
     * 目的地全地址
     */
    private String targetAreaFullName;

    /**
     * 目的地详细地址
     */
    private String targetAddress;

    /**
     * 目的地联系人
     */
    private String targetLinkman;

    /**
     * 目的地联系电话
     */
    private String targetPhone;

    /**
     * 目的地经度
     */
    private Double targetLng;

    /**
     * 目的地纬度
     */
    private Double targetLat;

    /**
     * 服务项ID
     */
    private Long serviceId;

    /**
     * 服务项目类型
     */
    private Integer serviceType;

    /**
     * 服务项目名称
     */
    private String serviceName;

    /**
     * 是否等待
     */
    private Integer isWait;

    /**
     * 是否预约
     */
    private Integer isAppoint;

    /**
     * 预约时间
     */
    private String appointTime;

    /**
     * 提醒时间
     */
    private String remindTime;

    /**
     * 备注
     */
    private String remark;

    /**
     * 服务项备注
     */
    private String serviceRemark;

    /**
     * 调度方式
     */
    private Integer dispatchType;

    /**
     * 是否自调
     */
    private Integer isSelf;

    /**
     * 订单状态
     */
    private Integer orderStatus;

    /**
     * 是否有新的备注
     */
    private Integer isNewRemark;

    /**
     * 创建时间
     */
    private String createdTime;

    /**
     * 是否已付款
     */
    private Integer isPaic;

    /**
     * 司机通话记录
     */
    private List<DriverCallLogVO> driverCallLogVOList;

    /**
     * 计算项
     */
    private OrderCalculateInfoVO orderCalculateInfoVO;

    /**
     * 审核信息
     */
    private OrderCheckInfoVO orderCheckInfoVO;

    /**
     * 客户信息
     */
    private OrderCustomerInfoVO orderCustomerInfoVO;

    /**
     * 文件视频信息
     */
    private OrderFileVO orderFileVO;

    /**
     * 订单日志
     */
    private List<OrderLogVO> orderLogVOList;
    /**
     * 订单流程
     */
    private OrderProcedureVO orderProcedureVO;

    /**
     * 订单备注
     */
    private List<OrderRemarkLogVO> orderRemarkLogVOList;

    /**
     * 司机信息
     */
    private OrderTruckDriverVO orderTruckDriverVO;

    /**
     * 工单信息
     */
    private WorkOrderVO workOrderVO;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, and is reached through CREATOR.
     * Each read consumes the next value, so one read out of place shifts every later field and
     * usually ends in a ClassCastException or in wrong data.
     */
    protected OrderDetailVO(Parcel in) {
        // readValue reads a type tag and then the value, so a null Long written by writeValue
        // comes back as null rather than 0. The cast relies on the matching writeValue having
        // stored a Long.
        orderId = (Long) in.readValue(Long.class.getClassLoader());
        // readString returns null when null was written, so optional text fields keep their null
        // through the round trip.
        orderNo = in.readString();
        orderSource = (Integer) in.readValue(Integer.class.getClassLoader());
        caseId = (Long) in.readValue(Long.class.getClassLoader());
        caseNo = in.readString();
        ownerId = (Long) in.readValue(Long.class.getClassLoader());
        ownerName = in.readString();
        ownerPhone = in.readString();
        carNo = in.readString();
        vinNo = in.readString();
        trainId = (Long) in.readValue(Long.class.getClassLoader());
        trainName = in.readString();
        isValuable = (Integer) in.readValue(Integer.class.getClassLoader());
        carType = (Integer) in.readValue(Integer.class.getClassLoader());
        handbrakeStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        isNeutral = (Integer) in.readValue(Integer.class.getClassLoader());
        isUnderground = (Integer) in.readValue(Integer.class.getClassLoader());
        workProvinceId = (Long) in.readValue(Long.class.getClassLoader());
        workProvinceName = in.readString();
        workCityId = (Long) in.readValue(Long.class.getClassLoader());
        workCityName = in.readString();
        workDistrictId = (Long) in.readValue(Long.class.getClassLoader());
        workDistrictName = in.readString();
        workAreaFullName = in.readString();
        workAddress = in.readString();
        workLng = (Double) in.readValue(Double.class.getClassLoader());
        workLat = (Double) in.readValue(Double.class.getClassLoader());
        targetProvinceId = (Long) in.readValue(Long.class.getClassLoader());
        targetProvinceName = in.readString();
        targetCityId = (Long) in.readValue(Long.class.getClassLoader());
        targetCityName = in.readString();
        targetDistrictId = (Long) in.readValue(Long.class.getClassLoader());
        targetDistrictName = in.readString();
        targetAreaFullName = in.readString();
        targetAddress = in.readString();
        targetLinkman = in.readString();
        targetPhone = in.readString();
        targetLng = (Double) in.readValue(Double.class.getClassLoader());
        targetLat = (Double) in.readValue(Double.class.getClassLoader());
        serviceId = (Long) in.readValue(Long.class.getClassLoader());
        serviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        serviceName = in.readString();
        isWait = (Integer) in.readValue(Integer.class.getClassLoader());
        isAppoint = (Integer) in.readValue(Integer.class.getClassLoader());
        appointTime = in.readString();
        remindTime = in.readString();
        remark = in.readString();
        serviceRemark = in.readString();
        // isPaic is read here, between serviceRemark and dispatchType, rather than where it is
        // declared after createdTime. This matches its position in writeToParcel, which is the
        // order that counts.
        isPaic = (Integer) in.readValue(Integer.class.getClassLoader());
        dispatchType = (Integer) in.readValue(Integer.class.getClassLoader());
        isSelf = (Integer) in.readValue(Integer.class.getClassLoader());
        orderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        isNewRemark = (Integer) in.readValue(Integer.class.getClassLoader());
        createdTime = in.readString();
        // createTypedArrayList reads the element count first. A null list, written as count -1,
        // comes back as null. A list of 3 call logs is read as 3 followed by three entries, each
        // built by DriverCallLogVO.CREATOR.
        driverCallLogVOList = in.createTypedArrayList(DriverCallLogVO.CREATOR);
        // readParcelable reads the class name stored by writeParcelable and resolves it with the
        // given class loader. A null object written earlier comes back as null.
        orderCalculateInfoVO = in.readParcelable(OrderCalculateInfoVO.class.getClassLoader());
        orderCheckInfoVO = in.readParcelable(OrderCheckInfoVO.class.getClassLoader());
        orderCustomerInfoVO = in.readParcelable(OrderCustomerInfoVO.class.getClassLoader());
        orderFileVO = in.readParcelable(OrderFileVO.class.getClassLoader());
        orderLogVOList = in.createTypedArrayList(OrderLogVO.CREATOR);
        orderProcedureVO = in.readParcelable(OrderProcedureVO.class.getClassLoader());
        orderRemarkLogVOList = in.createTypedArrayList(OrderRemarkLogVO.CREATOR);
        orderTruckDriverVO = in.readParcelable(OrderTruckDriverVO.class.getClassLoader());
        // The work order is read through Java serialization rather than as a Parcelable, so
        // WorkOrderVO and everything it references must be Serializable. The cast restores its
        // type.
        workOrderVO = (WorkOrderVO) in.readSerializable();
    }

    /**
     * Flattens the fields in the order the Parcel constructor reads them. flags are handed on to
     * nested Parcelables so they write under the same context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before the boxed number, which lets it carry null.
        // writeLong or writeInt would unbox and throw a NullPointerException on null.
        dest.writeValue(orderId);
        dest.writeString(orderNo);
        dest.writeValue(orderSource);
        dest.writeValue(caseId);
        dest.writeString(caseNo);
        dest.writeValue(ownerId);
        dest.writeString(ownerName);
        dest.writeString(ownerPhone);
        dest.writeString(carNo);
        dest.writeString(vinNo);
        dest.writeValue(trainId);
        dest.writeString(trainName);
        dest.writeValue(isValuable);
        dest.writeValue(carType);
        dest.writeValue(handbrakeStatus);
        dest.writeValue(isNeutral);
        dest.writeValue(isUnderground);
        dest.writeValue(workProvinceId);
        dest.writeString(workProvinceName);
        dest.writeValue(workCityId);
        dest.writeString(workCityName);
        dest.writeValue(workDistrictId);
        dest.writeString(workDistrictName);
        dest.writeString(workAreaFullName);
        dest.writeString(workAddress);
        dest.writeValue(workLng);
        dest.writeValue(workLat);
        dest.writeValue(targetProvinceId);
        dest.writeString(targetProvinceName);
        dest.writeValue(targetCityId);
        dest.writeString(targetCityName);
        dest.writeValue(targetDistrictId);
        dest.writeString(targetDistrictName);
        dest.writeString(targetAreaFullName);
        dest.writeString(targetAddress);
        dest.writeString(targetLinkman);
        dest.writeString(targetPhone);
        dest.writeValue(targetLng);
        dest.writeValue(targetLat);
        dest.writeValue(serviceId);
        dest.writeValue(serviceType);
        dest.writeString(serviceName);
        dest.writeValue(isWait);
        dest.writeValue(isAppoint);
        dest.writeString(appointTime);
        dest.writeString(remindTime);
        dest.writeString(remark);
        dest.writeString(serviceRemark);
        // Written at this position to stay in step with the constructor's read of isPaic, not in
        // declaration order.
        dest.writeValue(isPaic);
        dest.writeValue(dispatchType);
        dest.writeValue(isSelf);
        dest.writeValue(orderStatus);
        dest.writeValue(isNewRemark);
        dest.writeString(createdTime);
        // writeTypedList writes -1 for a null list, and otherwise writes the size followed by each
        // element's own writeToParcel output, without class names. The reading side must therefore
        // use createTypedArrayList with the same element CREATOR.
        dest.writeTypedList(driverCallLogVOList);
        dest.writeParcelable(orderCalculateInfoVO, flags);
        dest.writeParcelable(orderCheckInfoVO, flags);
        dest.writeParcelable(orderCustomerInfoVO, flags);
        dest.writeParcelable(orderFileVO, flags);
        dest.writeTypedList(orderLogVOList);
        dest.writeParcelable(orderProcedureVO, flags);
        dest.writeTypedList(orderRemarkLogVOList);
        dest.writeParcelable(orderTruckDriverVO, flags);
        // The last value in the parcel, written with Java serialization. Any field added after it
        // must also be read after readSerializable in the constructor.
        dest.writeSerializable(workOrderVO);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors in this object's
        // flattened form.
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the type, for example from an Intent
     * extra or from another object's readParcelable. It must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<OrderDetailVO> CREATOR = new Creator<OrderDetailVO>() {
        @Override
        public OrderDetailVO createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads all fields in write order.
            return new OrderDetailVO(in);
        }

        @Override
        public OrderDetailVO[] newArray(int size) {
            // Called when an array of this type is unparcelled. It only allocates and leaves every
            // slot null for the Parcel to fill.
            return new OrderDetailVO[size];
        }
    };
}
