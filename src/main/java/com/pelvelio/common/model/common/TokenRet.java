/*
 * Plain Lombok data holder for a token and three key strings.
 */
package com.pelvelio.common.model.common;

import lombok.Data;

@Data
public class TokenRet {
    private String token;
    private String key;
    private String vframeKey;
    private String avthumbKey;
}
