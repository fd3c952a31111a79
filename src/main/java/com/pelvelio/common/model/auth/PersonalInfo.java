package com.pelvelio.common.model.auth;

import lombok.Data;

/**
 * 身份信息类
 */
@Data
public class PersonalInfo {
    private String name;//姓名

    /**
     * Boxed like isCertification, so it is null until set, and unboxing it then throws.
     */
    private Integer gender;//性别

    private String idCard;//身份证号

    private String bornData;//出生

    private String nation;// 民族

    private String address;// 住址

    private String drivingLicenceNo;// 驾驶证编号

    private String drivingDate;// 有效期限

    private String drivingCarType;// 驾驶型号

    private String limitedDate;

    private String country;// 国籍

    private String firstGetDate;// 初次领取驾驶证日期

    private String idCardDateStart;// 身份证有效期限开始

    private String idCardDateEnd;// 身份证有效期限结束

    private String idCardFront;//身份证正面

    private String idCardBack;//身份证反面

    private String drivingLicence;//驾驶证

    private Integer isCertification;//是否实名认证
}
