/*
 * Pairs a template ID with remote and local file locations; Lombok adds accessors.
 */
package com.pelvelio.common.model.order;

import lombok.Data;

@Data
public class OrderFileItemDto {

    private Long imageTemId;
    /**
     * 七牛地址
     */
    private String qiniuUrls;

    /**
     * 本地的地址
     */
    private String filePaths;
}
