/*
 * Carries a department join request; its Long ids stay null until set.
 */
package com.pelvelio.common.model.auth;

import lombok.Data;

@Data
public class JoinDeptDto {

    /**
     * 申请人id
     */
    private Long userId;

    /**
     * 部门id
     */
    private Long deptId;

    /**
     * 申请理由
     */
    private String joinReason;
}
