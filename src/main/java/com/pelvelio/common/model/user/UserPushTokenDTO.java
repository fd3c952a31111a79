package com.pelvelio.common.model.user;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 厂商推送 token
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserPushTokenDTO {

    /**
     * 推送平台：huawei_push, xiaomi_push, oppo_push, vivo_push
     */
    private String platform;

    /**
     * 平台返回的 token，空串表示解绑
     */
    private String token;
}
