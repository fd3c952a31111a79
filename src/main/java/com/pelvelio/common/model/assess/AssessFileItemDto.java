package com.pelvelio.common.model.assess;

import lombok.Data;

/**
 * @Description AssessFileItemDto 文件dto
 */
@Data
public class AssessFileItemDto {

    /**
     * 模板项Id
     */
    private Long imageTemId;

    /**
     * 图片Url
     */
    private String qiniuUrls;

}
