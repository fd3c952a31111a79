/*
 * Carries one assessment's pricing and settlement figures (agreed freight, tolls, other costs,
 * empty-run distance and subsidy, invoice and booking status) so they can be passed between
 * Android components as a Parcelable. writeToParcel flattens every field in a fixed sequence, and
 * the protected Parcel constructor reads them back in that same sequence. CREATOR calls that
 * constructor whenever a parcel is turned back into an object. A new field must be added at the
 * same position in both methods, or each value after it is read into the wrong field.
 */
package com.pelvelio.common.model.assess;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields.
 */
@Data
public class AssessCalculateInfoVO implements Parcelable {
    /**
     * assessId
     **/
    private Long assessId;
    /**
     * assessNo
     **/
    private String assessNo;


    private Integer payType;
    /**
     * 发票类型1=增票2=普票
     **/
    private Integer invoiceType;
    /**
     * 计价方式1=配载计算 2=委托计算
     **/
    private Integer calculateType;
    /**
     * 计算单据id，当计价方式为配载计算时，此字段为配载Id，委托为委托id
     **/
    private Long calculateId;
    /**
     * 计算单据创建部门，如果计价方式为委托，则此字段为委托所属部门id
     **/
    private Long calculateDeptId;
    /**
     * 车辆约定运费
     **/
    private BigDecimal fixedPrice;
    /**
     * 车辆通行费
     **/
    private BigDecimal emptyPassAmount;
    /**
     * 通行费结算方式1托运人转付2代办人垫付
     **/
    private Integer passSettlementType;
    /**
     * 其他费用
     **/
    private BigDecimal otherAmount;
    /**
     * 垫支车货款
     **/
    private BigDecimal foreignAmount;
    /**
     * 单价
     **/
    private BigDecimal assessPrice;
    /**
     * 挂账金额
     **/
    private String onAccountPrice;
    /**
     * 到达距离
     **/
    private BigDecimal reachDistance;
    /**
     * 预估距离
     **/
    private BigDecimal estimateDistance;
    /**
     * 发票状态1=未开；2=已开；3=开票中；4.不需开票
     **/
    private Integer invoiceStatus;
    /**
     * 是否入账，1入账，2未入账，3取消入账
     **/
    private Integer inStatus;

    /**
     * 是否空车
     **/
    private Integer isEmpty;
    /**
     * 空车距离
     **/
    private BigDecimal emptyDistance;
    /**
     * 空车补助
     **/
    private BigDecimal emptyPrice;

    /**
     * 空车原因
     **/
    private String emptyReason;

    /**
     * 空车原因备注
     **/
    private String emptyReasonRemark;
    /**
     * 空车原因图片多个用分号隔开
     **/
    private String emptyImage;

    /**
     * 是否自营
     **/
    private Integer isSelf;
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxed Integer and Long values use writeValue, which writes a type tag before the value so
     * that null can be restored. BigDecimal amounts use writeSerializable, and plain strings use
     * writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.assessId);
        dest.writeString(this.assessNo);
        dest.writeValue(this.payType);
        dest.writeValue(this.invoiceType);
        dest.writeValue(this.calculateType);
        dest.writeValue(this.calculateId);
        dest.writeValue(this.calculateDeptId);
        dest.writeSerializable(this.fixedPrice);
        dest.writeSerializable(this.emptyPassAmount);
        dest.writeValue(this.passSettlementType);
        dest.writeSerializable(this.otherAmount);
        dest.writeSerializable(this.foreignAmount);
        dest.writeSerializable(this.assessPrice);
        // onAccountPrice is a String, unlike the other amounts, so it goes through writeString
        // instead of writeSerializable.
        dest.writeString(this.onAccountPrice);
        dest.writeSerializable(this.reachDistance);
        dest.writeSerializable(this.estimateDistance);
        dest.writeValue(this.invoiceStatus);
        dest.writeValue(this.inStatus);
        dest.writeValue(this.isEmpty);
        dest.writeSerializable(this.emptyDistance);
        dest.writeSerializable(this.emptyPrice);
        dest.writeString(this.emptyReason);
        dest.writeString(this.emptyReasonRemark);
        dest.writeString(this.emptyImage);
        // isSelf is written last, so it must also be read last in the constructor.
        dest.writeValue(this.isSelf);
    }

    /**
     * The reads must mirror the writes one for one. If two lines are swapped, a cast fails or a
     * value lands in the wrong field.
     */
    protected AssessCalculateInfoVO(Parcel in) {
        // readValue rebuilds the value from its type tag, so a null assessId comes back as null
        // rather than 0.
        this.assessId = (Long) in.readValue(Long.class.getClassLoader());
        this.assessNo = in.readString();
        this.payType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invoiceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.calculateType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.calculateId = (Long) in.readValue(Long.class.getClassLoader());
        this.calculateDeptId = (Long) in.readValue(Long.class.getClassLoader());
        // Java serialization keeps the BigDecimal scale, so a written 12.50 reads back as 12.50
        // rather than 12.5.
        this.fixedPrice = (BigDecimal) in.readSerializable();
        this.emptyPassAmount = (BigDecimal) in.readSerializable();
        this.passSettlementType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.otherAmount = (BigDecimal) in.readSerializable();
        this.foreignAmount = (BigDecimal) in.readSerializable();
        this.assessPrice = (BigDecimal) in.readSerializable();
        // This readString matches the writeString used for onAccountPrice.
        this.onAccountPrice = in.readString();
        this.reachDistance = (BigDecimal) in.readSerializable();
        this.estimateDistance = (BigDecimal) in.readSerializable();
        this.invoiceStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.inStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isEmpty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.emptyDistance = (BigDecimal) in.readSerializable();
        this.emptyPrice = (BigDecimal) in.readSerializable();
        this.emptyReason = in.readString();
        this.emptyReasonRemark = in.readString();
        this.emptyImage = in.readString();
        this.isSelf = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * parcel.
     */
    public static final Creator<AssessCalculateInfoVO> CREATOR = new Creator<AssessCalculateInfoVO>() {
        @Override
        public AssessCalculateInfoVO createFromParcel(Parcel source) {
            return new AssessCalculateInfoVO(source);
        }

        @Override
        public AssessCalculateInfoVO[] newArray(int size) {
            // The array starts filled with nulls. The parcel reader fills each slot through
            // createFromParcel.
            return new AssessCalculateInfoVO[size];
        }
    };
}
