/*
 * Holds a user's account, department, schedule, order counts and join state as one mutable object;
 * Lombok's @Data generates getters, setters, toString and a no-argument constructor, so callers
 * fill it field by field.
 */
package com.pelvelio.common.model.user;

import com.pelvelio.common.model.base.BaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Equality and hash code compare only fields declared here, so instances differing only in
 * inherited BaseModel state are equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class UserVO extends BaseModel {
    private Long userId;
    private String username;
    private String password;
    private String salt;
    private String wxOpenid;
    private String qqOpenid;
    /**
     * Wrapper and Date fields default to null, so an unset value reads as null, not zero.
     */
    private Date createTime;
    private Date updateTime;
    private String delFlag;
    private String lockFlag;
    private String phone;
    private String avatar;
    private Integer deptId;
    private Integer deptType;
    private Integer tenantId;
    private String deptName;

    private String realname;
    /**
     * 是否在线
     */
    private Integer online;


    private String idcard;

    private String privatePhone;

    /**
     * 分机号
     */
    private String extNo;

    /**
     * 工作状态
     */
    private Integer officeStatus;

    private Integer station;

    private Long stationLevelId;

    /**
     * 上班时间
     */
    private String startTime;

    /**
     * 下班时间
     */
    private String endTime;
    /**
     * 休班时间
     */
    private Integer offDay;

    /**
     * Total and monthly counts are separate fields; nothing here keeps the monthly count within
     * the total.
     */
    private Long totalExecutedOrderNum;

    private Long monthExecutedOrderNum;

    private Long totalGrabOrderNum;

    private Long monthGrabOrderNum;

    /**
     * 是否接单人
     */
    private Integer isReceive;

    /**
     * 是否是主管
     */
    private Integer isManager;

    /**
     * 版本号
     */
    private Integer revision;

    /**
     * 创建人
     */
    private String createdBy;

    private String updatedBy;

    /**
     * app是否可分单
     */
    private Integer isAppDispatch;

    /**
     * 签名图片
     */
    private String signPic;

    private Integer isAccess;

    /**
     * 是否认证
     */
    private Integer isCertification;

    private Integer joinStatus;
    /**
     * 审核原因
     */
    private String joinReason;
    /**
     * 是否已申请
     */
    private Integer isApply;

    private String uniquePhone;

    /**
     * As a Boolean wrapper this can be null, and Lombok names its accessor getFirstLogin, not
     * isFirstLogin.
     */
    private Boolean firstLogin;

    private BigDecimal foreignAmount;

}
