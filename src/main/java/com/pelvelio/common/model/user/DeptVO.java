/*
 * Carries one department's data between layers, holding no logic of its own. It covers identity
 * and place in a hierarchy through a parent id, tenant, contact, and address with separate id and
 * name pairs for province, city and district. It also holds coordinates, bank and Alipay accounts,
 * legal person and company registration details, certification state, and settlement and pricing
 * settings. Times and dates are plain strings, so no parsing or format check happens here. Amounts
 * and ratios use BigDecimal, while coordinates use Double.
 */
package com.pelvelio.common.model.user;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class DeptVO  {

    /**
     * id
     */
    private Long deptId;

    /**
     * 部门名
     */
    private String name;

    /**
     * 排序
     */
    private Integer sort;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 父id
     */
    private Long parentId;

    /**
     * 租户
     */
    private Long tenantId;

    /**
     * 公司名
     */
    private String companyName;

    /**
     * 部门电话
     */
    private String deptPhone;

    /**
     * 部门类型
     */
    private Integer deptType;

    /**
     * 负责人id
     */
    private Long managerId;

    /**
     * 省id
     */
    private Long provinceId;

    /**
     * 省
     */
    private String provinceName;

    /**
     * 市id
     */
    private Long cityId;

    /**
     * 市
     */
    private String cityName;

    /**
     * 区id
     */
    private Long districtId;

    /**
     * 区
     */
    private String districtName;

    /**
     * 地址
     */
    private String address;

    /**
     * 联系人
     */
    private String linkman;

    /**
     * 联系人电话
     */
    private String phone;

    /**
     * 经度
     */
    private Double lng;

    /**
     * 纬度
     */
    private Double lat;

    /**
     * 银行账号
     */
    private String bankAccount;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 纳税人识别号
     */
    private String taxNo;

    /**
     * 图片
     */
    private String image;

    /**
     * 备注
     */
    private String remark;

    /**
     * 修订版本号
     */
    private Long revision;

    /**
     * 总中台
     */
    private String sumMid;

    /**
     * 删除标识
     */
    private String delFlag;

    /**
     * 停运开始时间
     */
    private String stopStartTime;

    /**
     * 停运结束时间
     */
    private String stopEndTime;

    /**
     * 支付宝
     */
    private String zfbAccount;

    /**
     * 支付宝实名
     */
    private String zfbRealName;

    /**
     * 法人身份证号
     */
    private String legalPersonIdCard;

    /**
     * 法人出生日期
     */
    private String legalPersonBorn;

    /**
     * 法人国籍
     */
    private String legalPersonNational;

    /**
     * 法人性别
     */
    private Integer legalPersonGender;

    /**
     * 统一信用登记码
     */
    private String socialCreditCode;

    /**
     * 营业执照号
     */
    private String businessLicenseNo;

    /**
     * 公司成立时间
     */
    private String companyDate;

    /**
     * 营业期限
     */
    private String validityPeriod;

    /**
     * 公司类型
     */
    private String formType;

    /**
     * 经营范围
     */
    private String businessScope;

    /**
     * 公司成立年月
     */
    private String creationDate;

    /**
     * 注册资本
     */
    private String registeredCapital;

    /**
     * 公司类型
     */
    private String companyType;

    /**
     * 法人证件日期起
     */
    private String legalCardDateStart;

    /**
     * 法人证件日期止
     */
    private String legalCardDateEnd;

    /**
     * 营业执照url
     */
    private String companyBusinessLicense;

    /**
     * 企业实地地址照片url
     */
    private String companyPhoto;

    /**
     * 法人身份证正面照url
     */
    private String legalPersonCardFront;

    /**
     * 法人身份证反面照url
     */
    private String legalPersonCardBack;

    /**
     * 认证状态
     */
    private Integer isCertification;

    /**
     * 结算类型
     */
    private Integer settlementType;

    /**
     * 金额计算方式
     */
    private Integer calculateType;

    /**
     * 里程底价
     */
    private BigDecimal basePrice;

    /**
     * 底价基础里程
     */
    private BigDecimal baseDistance;

    /**
     * 约定价格
     */
    private BigDecimal agreementPrice;

    /**
     * 空载率
     */
    private BigDecimal emptyRatio;

}
