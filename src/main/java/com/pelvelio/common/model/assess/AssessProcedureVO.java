/*
 * Carries one on-site assessment record between Android components, from creation through
 * dispatch, completion, cancellation and evaluation. Lombok generates the accessors, and
 * Parcelable lets instances travel in Intents and Bundles. writeToParcel writes every field in a
 * fixed order, and the Parcel constructor reads them back in that same order. Adding, removing or
 * reordering a field therefore means changing both methods together. Otherwise later fields are
 * read from the wrong bytes.
 */
package com.pelvelio.common.model.assess;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import lombok.Data;

@Data
public class AssessProcedureVO implements Parcelable {
    private static final long serialVersionUID = 1L;
    /**
     * 上门评估流程表-ID
     */
    private Long assessId;

    /**
     * 上门评估编号
     */
    private String assessNo;

    /**
     * 评估设置时间
     */
    private Date vieSetTime;

    /**
     * 生成部门ID
     */
    private Long generateDeptId;

    /**
     * 生成部门名
     */
    private String generateDeptName;

    /**
     * 生成时间
     */
    private String generateTime;

    /**
     * 生成人员ID
     */
    private Long generatorId;

    /**
     * 生成人员名
     */
    private String generatorName;

    /**
     * 派单部门ID
     */
    private Long dispatchDeptId;

    /**
     * 派单部门名
     */
    private String dispatchDeptName;

    /**
     * 派单时间
     */
    private String dispatchTime;

    /**
     * 派单人员ID
     */
    private Long dispatcherId;

    /**
     * 派单人员名
     */
    private String dispatcherName;

    /**
     * 完成人员ID
     */
    private Long finisherId;

    /**
     * 完成人员名
     */
    private String finisherName;

    /**
     * 完成时间
     */
    private String finishTime;

    /**
     * 创建用时
     */
    private Long createDuration;

    /**
     * 派单用时
     */
    private Long dispatchDuration;

    /**
     * 上传状态
     */
    private Integer uploadStatus;

    /**
     * 是否转改派
     */
    private Integer isRedispatch;

    /**
     * 是否呼叫客户
     */
    private Integer isCalled;

    /**
     * 取消原因
     */
    private String cancelReason;

    /**
     * 取消备注
     */
    private String cancelRemark;

    /**
     * 是否派单联系
     */
    private Integer isDispatcherContact;

    /**
     * 评价状态
     */
    private Integer evaluateStatus;

    private Long tenantId;

    private Integer userType;


    /**
     * Reads must mirror writeToParcel step by step. readValue restores boxed numbers, including
     * null, from the type tag that writeValue stored. readString likewise returns null for a
     * string written as null.
     */
    protected AssessProcedureVO(Parcel in) {
        assessId = (Long) in.readValue(Long.class.getClassLoader());
        assessNo = in.readString();
        long tmpVieSetTime = in.readLong();
        // -1 marks a missing date
        vieSetTime = tmpVieSetTime == -1 ? null : new Date(tmpVieSetTime);
        generateDeptId = (Long) in.readValue(Long.class.getClassLoader());
        generateDeptName = in.readString();
        generateTime = in.readString();
        generatorId = (Long) in.readValue(Long.class.getClassLoader());
        generatorName = in.readString();
        dispatchDeptId = (Long) in.readValue(Long.class.getClassLoader());
        dispatchDeptName = in.readString();
        dispatchTime = in.readString();
        dispatcherId = (Long) in.readValue(Long.class.getClassLoader());
        dispatcherName = in.readString();
        finisherId = (Long) in.readValue(Long.class.getClassLoader());
        finisherName = in.readString();
        finishTime = in.readString();
        createDuration = (Long) in.readValue(Long.class.getClassLoader());
        dispatchDuration = (Long) in.readValue(Long.class.getClassLoader());
        uploadStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        isRedispatch = (Integer) in.readValue(Integer.class.getClassLoader());
        isCalled = (Integer) in.readValue(Integer.class.getClassLoader());
        cancelReason = in.readString();
        cancelRemark = in.readString();
        isDispatcherContact = (Integer) in.readValue(Integer.class.getClassLoader());
        evaluateStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        tenantId = (Long) in.readValue(Long.class.getClassLoader());
        userType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when it unparcels the class. Without it, the
     * framework cannot rebuild instances from a Parcel.
     */
    public static final Creator<AssessProcedureVO> CREATOR = new Creator<AssessProcedureVO>() {
        @Override
        public AssessProcedureVO createFromParcel(Parcel in) {
            return new AssessProcedureVO(in);
        }

        @Override
        public AssessProcedureVO[] newArray(int size) {
            return new AssessProcedureVO[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nullable numbers go through writeValue rather than writeLong or writeInt so that null is
     * kept. A primitive write could not hold a missing value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(assessId);
        dest.writeString(assessNo);
        // Stores the date as epoch milliseconds. For example, a null vieSetTime writes -1, which
        // the constructor reads back as null. A date of 1000 ms is rebuilt as new Date(1000).
        dest.writeLong(vieSetTime != null ? vieSetTime.getTime() : -1L);
        dest.writeValue(generateDeptId);
        dest.writeString(generateDeptName);
        dest.writeString(generateTime);
        dest.writeValue(generatorId);
        dest.writeString(generatorName);
        dest.writeValue(dispatchDeptId);
        dest.writeString(dispatchDeptName);
        dest.writeString(dispatchTime);
        dest.writeValue(dispatcherId);
        dest.writeString(dispatcherName);
        dest.writeValue(finisherId);
        dest.writeString(finisherName);
        dest.writeString(finishTime);
        dest.writeValue(createDuration);
        dest.writeValue(dispatchDuration);
        dest.writeValue(uploadStatus);
        dest.writeValue(isRedispatch);
        dest.writeValue(isCalled);
        dest.writeString(cancelReason);
        dest.writeString(cancelRemark);
        dest.writeValue(isDispatcherContact);
        dest.writeValue(evaluateStatus);
        // tenantId and userType come last, matching the final two reads in the constructor.
        dest.writeValue(tenantId);
        dest.writeValue(userType);
    }
}
