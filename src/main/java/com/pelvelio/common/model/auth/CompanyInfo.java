/*
 * Holds company registration and legal-person identity details as plain strings, with gender and
 * certification status kept as Integer wrappers that stay null until set. Lombok supplies every
 * accessor, so the class has no logic of its own and only carries data between callers.
 */
package com.pelvelio.common.model.auth;

import lombok.Data;

@Data
public class CompanyInfo {
    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 登记机关
     */
    private String name;

    /**
     * 企业形式
     */
    private String formType;

    /**
     * 经营范围
     */
    private String businessScope;

    /**
     * 成立日期
     */
    private String creationDate;

    /**
     * 注册资本
     */
    private String registeredCapital;

    /**
     * 营业期限
     */
    private String validityPeriod;

    /**
     * 公司类型
     */
    private String companyType;

    /**
     * 公司地址
     */
    private String address;

    /**
     * 成立日期
     */
    private String companyDate;

    /**
     * 社会信用代码
     */
    private String socialCreditCode;

    /**
     * 营业执照
     */
    private String businessLicenseNo;

    /**
     * 联系人
     */
    private String linkman;

    /**
     * 身份证号
     */
    private String legalPersonIdCard;

    /**
     * 出生日期
     */
    private String legalPersonBorn;

    /**
     * 性别
     */
    private Integer legalPersonGender;

    /**
     * 民族
     */
    private String legalPersonNational;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 身份证有效期起日
     */
    private String legalCardDateStart;

    /**
     * 身份证有效期止日
     */
    private String legalCardDateEnd;

    /**
     * 营业执照照片
     */
    private String companyBusinessLicense;

    /**
     * 公司照片
     */
    private String companyPhoto;

    /**
     * 身份证正面照片
     */
    private String legalPersonCardFront;

    /**
     * 身份证反面照片
     */
    private String legalPersonCardBack;

    /**
     * 是否实名认证
     */
    private Integer isCertification;
}
