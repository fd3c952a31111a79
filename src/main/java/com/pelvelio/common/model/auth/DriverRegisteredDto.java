/*
 * Carries a driver's sign-up input as four strings; Lombok @Data generates accessors and equality.
 */
package com.pelvelio.common.model.auth;

import lombok.Data;

@Data
public class DriverRegisteredDto {

    /**
     * 手机号
     */
    private String phone;

    /**
     * 验证码
     */
    private String code;

    /**
     * 姓名
     */
    private String name;

    /**
     * 密码
     */
    private String password;
}
