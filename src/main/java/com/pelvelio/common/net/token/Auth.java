package com.pelvelio.common.net.token;

import lombok.Data;

/**
 * 登录令牌 (auth/oauth/token 的返回)
 */
@Data
public class Auth {

    private String access_token;

    private String refresh_token;

    private String token_type;

    /**
     * 有效期（秒）
     */
    private Long expires_in;

    private String scope;

    private String user_id;

    private String tenant_id;

    private String dept_id;

    private String username;
}
