/*
 * Carries an upload token together with the target key, the frame-capture key and the transcoded
 * key.
 */
package com.pelvelio.driver.model.common;

import lombok.Data;

/**
 * 上传token
 */
@Data
public class TokenRet {
    private String token;
    private String key;
    private String vframeKey;//截帧图key
    private String avthumbKey;//转码后key
}
