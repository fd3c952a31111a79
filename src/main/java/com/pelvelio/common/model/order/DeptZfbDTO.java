package com.pelvelio.common.model.order;

import lombok.Data;

/**
 * 支付宝收款信息
 */
@Data
public class DeptZfbDTO {
    /** 机构id */
    private Long deptId;

    /** 支付宝账号 */
    private String zfbAccount;

    /** 支付宝真实姓名 */
    private String zfbRealName;
}
