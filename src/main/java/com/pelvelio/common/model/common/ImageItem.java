package com.pelvelio.common.model.common;

import lombok.Data;

/**
 * Title: ImageItem
 * Description:  图片信息模型vo
 */
@Data
public class ImageItem {

    /**
     * 类型
     */
    private Integer type;

    /**
     * 图片路径
     */
    private String path;
}
