/*
 * Describes one required image or video slot on an order: file kind, name, rich-text help and
 * allowed upload counts.
 */
package com.pelvelio.common.model.conf;

import lombok.Data;

/**
 * 订单图片要求（模板）
 */
@Data
public class ConfImageTemplateVo {

    private Long id;

    /**
     * 文件类型：1视频
     */
    private Integer fileType;

    /**
     * 模版名
     */
    private String tempName;

    /**
     * 模板介绍（富文本）
     */
    private String tempInfo;

    /**
     * 最大上传量
     */
    private Integer fileMax;

    /**
     * 最小上传量
     */
    private Integer fileMin;
}
