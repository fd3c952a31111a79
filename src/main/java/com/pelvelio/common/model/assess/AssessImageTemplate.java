/*
 * Describes one upload requirement of an assessment: its name, its description, whether it is a
 * video, and the minimum and maximum number of files, with tenant and audit fields. Created and
 * updated times are kept as unparsed strings.
 */
package com.pelvelio.common.model.assess;

import lombok.Data;

/**
 * 测评图片要求
 *
 */
@Data
public class AssessImageTemplate {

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
     * 模板介绍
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

    /**
     * 租户id
     */
    private Long tenantId;

    /**
     * 修订
     */
    private Integer revision;

    /**
     * 创建者
     */
    private Long createdBy;

    /**
     * 创建时间
     */
    private String createdTime;

    /**
     * 更新者
     */
    private Long updatedBy;

    /**
     * 更新时间
     */
    private String updatedTime;

}
