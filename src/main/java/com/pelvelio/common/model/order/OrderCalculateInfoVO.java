/*
 * Holds the pricing, fee, distance and empty-run data for one order, and passes it between Android
 * components as a Parcelable. Lombok generates the accessors, and two methods turn the pricing
 * fields into semicolon-separated summary text using Utils.format2Dot. writeToParcel and the
 * Parcel constructor must process the same fields in the same order, with matching write and read
 * calls. CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 */
package com.pelvelio.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvelio.common.util.Utils;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderCalculateInfoVO implements Parcelable {

    //订单id
    private Long orderId;
    //订单编号
    private String orderNo;
    //支付方式
    private Integer payType;
    //发票类型
    private Integer invoiceType;
    //计价方式(1=一口价；2=按公里数；3=客户协议；4=不规则计价)
    private Integer calculateType;
    //定价关联表主键id
    private Long calculateId;
    //定价所属的部门id
    private Long calculateDeptId;
    //一口价
    private BigDecimal fixedPrice;
    //起步价
    private BigDecimal basePrice;
    //协议价
    private BigDecimal agreementPrice;
    //超公里部分单价
    private BigDecimal carerPrice;
    //定金
    private BigDecimal depositPrice;
    //背车路桥费
    private BigDecimal backPassAmount;
    //空车路桥费
    private BigDecimal emptyPassAmount;
    //背车路桥费支付方式(1=车主付；2=客户挂账；3=救援公司承担)
    private Integer backPassPayType;
    //空车路桥费支付方式
    private Integer emptyPassPayType;
    //路桥费结算方式
    private Integer passSettlementType;
    //超公里费
    private BigDecimal overDistanceAmount;
    //其它收费
    private BigDecimal otherAmount;
    //出境费
    private BigDecimal foreignAmount;
    //订单总收费
    private BigDecimal orderPrice;
    //挂账金额
    private String onAccountPrice;
    /**
     * Kept as a String, like onAccountPrice, so it goes through writeString and readString instead
     * of writeSerializable.
     */
    private String ownerPayPrice;
    private String ownerPayedPrice;
    //基础公里数
    private BigDecimal basicDistance;
    //免拖公里数
    private BigDecimal freeTrailDistance;
    //接车公里数
    private BigDecimal reachDistance;
    //拖车公里数
    private BigDecimal trailDistance;
    //背车公里数
    private BigDecimal backDistance;
    //总公里数
    private BigDecimal totalDistance;
    //超公里数
    private BigDecimal overDistance;
    //发票状态
    private Integer invoiceStatus;
    //入库状态
    private Integer inStatus;
    //是否空车
    private Integer isEmpty;
    //空车里程
    private BigDecimal emptyDistance;
    //空车虚拟里程价格
    private BigDecimal emptyPrice;
    //空车原因
    private String emptyReason;
    //空车原因备注
    private String emptyReasonRemark;
    //空车确认图片
    private String emptyImage;
    //是否自驾车
    private Integer isSelf;

    /**
     * Builds "label:value;" segments for the pricing mode in calculateType. For example, mode 2
     * with only basePrice 100 set gives "计价方式:按公里数;起步价:" plus format2Dot(100.0) plus ";". Any
     * value other than 1 to 4 matches no case and returns an empty string.
     */
    public String getCalculateTypeText() {
        StringBuffer sb = new StringBuffer();
        // The switch unboxes calculateType, so it must be non-null before this getter is called.
        switch (calculateType) {
            case 1:
                sb.append("计价方式:一口价;");
                // Unlike the other cases, mode 1 checks neither fixedPrice nor depositPrice for
                // null, so both must be set when calculateType is 1.
                sb.append("一口价:" + Utils.format2Dot(fixedPrice.doubleValue()) + ";");
                sb.append("定金:" + Utils.format2Dot(depositPrice.doubleValue()) + ";");
                break;
            case 2:
                sb.append("计价方式:按公里数;");
                // In modes 2 to 4 each optional field is appended only when present, so a null
                // field drops its whole segment and leaves no empty label.
                if (basePrice != null) {
                    sb.append("起步价:" + Utils.format2Dot(basePrice.doubleValue()) + ";");
                }
                if (basicDistance != null) {
                    sb.append("基础公里数:" + Utils.format2Dot(basicDistance.doubleValue()) + ";");
                }
                if (agreementPrice != null) {
                    sb.append("协议价:" + Utils.format2Dot(agreementPrice.doubleValue()) + ";");
                }
                if (depositPrice != null) {
                    sb.append("定金:" + Utils.format2Dot(depositPrice.doubleValue()) + ";");
                }
                break;
            // Mode 3 repeats mode 2 and adds the free-tow distance, in this order: base price,
            // basic distance, free-tow distance, agreement price, deposit.
            case 3:
                sb.append("计价方式:客户协议;");
                if (basePrice != null) {
                    sb.append("起步价:" + Utils.format2Dot(basePrice.doubleValue()) + ";");
                }
                if (basicDistance != null) {
                    sb.append("基础公里数:" + Utils.format2Dot(basicDistance.doubleValue()) + ";");
                }
                if (freeTrailDistance != null) {
                    sb.append("免拖公里数:" + Utils.format2Dot(freeTrailDistance.doubleValue()) + ";");
                }
                if (agreementPrice != null) {
                    sb.append("协议价:" + Utils.format2Dot(agreementPrice.doubleValue()) + ";");
                }
                if (depositPrice != null) {
                    sb.append("定金:" + Utils.format2Dot(depositPrice.doubleValue()) + ";");
                }
                break;
            case 4:
                // Mode 4 has no fixed rate to show, so only the deposit is listed.
                sb.append("计价方式:不规则计价;");
                if (depositPrice != null) {
                    sb.append("定金:" + Utils.format2Dot(depositPrice.doubleValue()) + ";");
                }
                break;
        }
        return sb.toString();
    }

    /**
     * Builds a remark from three parts: who pays the back-haul road and bridge fee, the free-tow
     * distance, and the per-km price beyond it.
     */
    public String getCalculateRemarkText() {
        StringBuffer sb = new StringBuffer();
        sb.append("背车路桥费:");
        // The == against an int literal unboxes backPassPayType, so it must be non-null. A value
        // outside 1 to 3 leaves the "背车路桥费:" label with no text and no separator.
        if (backPassPayType == 1) {
            sb.append("车主付;");
        } else if (backPassPayType == 2) {
            sb.append("客户挂账;");
        } else if (backPassPayType == 3) {
            sb.append("救援公司承担;");
        }
        // freeTrailDistance and carerPrice are used without a null check, so both must be set
        // before calling this method.
        sb.append("免拖公里数:" + Utils.format2Dot(freeTrailDistance.doubleValue()) + ";");
        sb.append("超出单价:" + Utils.format2Dot(carerPrice.doubleValue()) + "元/km;");
        return sb.toString();
    }

    /**
     * Android calls this to rebuild instances. Both methods only delegate: one to the protected
     * Parcel constructor, the other to a plain array allocation.
     */
    public static final Creator<OrderCalculateInfoVO> CREATOR = new Creator<OrderCalculateInfoVO>() {
        @Override
        public OrderCalculateInfoVO createFromParcel(Parcel source) {
            return new OrderCalculateInfoVO(source);
        }

        @Override
        public OrderCalculateInfoVO[] newArray(int size) {
            return new OrderCalculateInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeValue(this.payType);
        dest.writeValue(this.invoiceType);
        dest.writeValue(this.calculateType);
        dest.writeValue(this.calculateId);
        dest.writeValue(this.calculateDeptId);
        dest.writeSerializable(this.fixedPrice);
        dest.writeSerializable(this.basePrice);
        dest.writeSerializable(this.agreementPrice);
        dest.writeSerializable(this.carerPrice);
        dest.writeSerializable(this.depositPrice);
        dest.writeSerializable(this.backPassAmount);
        dest.writeSerializable(this.emptyPassAmount);
        dest.writeValue(this.backPassPayType);
        dest.writeValue(this.emptyPassPayType);
        dest.writeValue(this.passSettlementType);
        dest.writeSerializable(this.overDistanceAmount);
        dest.writeSerializable(this.otherAmount);
        dest.writeSerializable(this.foreignAmount);
        dest.writeSerializable(this.orderPrice);
        // The three String amounts use writeString, and the constructor reads them with readString
        // at the same position.
        dest.writeString(this.onAccountPrice);
        dest.writeString(this.ownerPayPrice);
        dest.writeString(this.ownerPayedPrice);
        dest.writeSerializable(this.basicDistance);
        dest.writeSerializable(this.freeTrailDistance);
        dest.writeSerializable(this.reachDistance);
        dest.writeSerializable(this.trailDistance);
        dest.writeSerializable(this.backDistance);
        dest.writeSerializable(this.totalDistance);
        dest.writeSerializable(this.overDistance);
        dest.writeValue(this.invoiceStatus);
        dest.writeValue(this.inStatus);
        dest.writeValue(this.isEmpty);
        dest.writeSerializable(this.emptyDistance);
        dest.writeSerializable(this.emptyPrice);
        dest.writeString(this.emptyReason);
        dest.writeString(this.emptyReasonRemark);
        dest.writeString(this.emptyImage);
        dest.writeValue(this.isSelf);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. Each cast must match the type
     * written at that position, or a ClassCastException or wrong assignments follow.
     */
    protected OrderCalculateInfoVO(Parcel in) {
        // The class loader passed to readValue is used to resolve the boxed type, and the cast
        // restores the field's declared type. A value written as null comes back as null.
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.payType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invoiceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.calculateType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.calculateId = (Long) in.readValue(Long.class.getClassLoader());
        this.calculateDeptId = (Long) in.readValue(Long.class.getClassLoader());
        // readSerializable returns the BigDecimal written by writeSerializable, or null if the
        // field was null when written.
        this.fixedPrice = (BigDecimal) in.readSerializable();
        this.basePrice = (BigDecimal) in.readSerializable();
        this.agreementPrice = (BigDecimal) in.readSerializable();
        this.carerPrice = (BigDecimal) in.readSerializable();
        this.depositPrice = (BigDecimal) in.readSerializable();
        this.backPassAmount = (BigDecimal) in.readSerializable();
        this.emptyPassAmount = (BigDecimal) in.readSerializable();
        this.backPassPayType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.emptyPassPayType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.passSettlementType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.overDistanceAmount = (BigDecimal) in.readSerializable();
        this.otherAmount = (BigDecimal) in.readSerializable();
        this.foreignAmount = (BigDecimal) in.readSerializable();
        this.orderPrice = (BigDecimal) in.readSerializable();
        this.onAccountPrice = in.readString();
        this.ownerPayPrice = in.readString();
        this.ownerPayedPrice = in.readString();
        this.basicDistance = (BigDecimal) in.readSerializable();
        this.freeTrailDistance = (BigDecimal) in.readSerializable();
        this.reachDistance = (BigDecimal) in.readSerializable();
        this.trailDistance = (BigDecimal) in.readSerializable();
        this.backDistance = (BigDecimal) in.readSerializable();
        this.totalDistance = (BigDecimal) in.readSerializable();
        this.overDistance = (BigDecimal) in.readSerializable();
        this.invoiceStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.inStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isEmpty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.emptyDistance = (BigDecimal) in.readSerializable();
        this.emptyPrice = (BigDecimal) in.readSerializable();
        this.emptyReason = in.readString();
        this.emptyReasonRemark = in.readString();
        this.emptyImage = in.readString();
        // isSelf is the last field written, so the read sequence ends here. Any new field should
        // be appended at the end of both methods.
        this.isSelf = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
