package com.pelvelio.common.model.common;

import lombok.Data;

/**
 * Title: CustomerCompress
 * Description: 客户端图片压缩配置vo
 */
@Data
public class CustomerCompress {

    /**客户id*/
    private Long customerId;
    /**是否压缩图片*/
    private Boolean isCompress;

    /**压缩大小*/
    private Integer compressSize;
}
