/*
 * Serializable record linking a stored file's Qiniu key and address to the assessment template it
 * was uploaded for.
 */
package com.pelvelio.common.model.assess;

import java.io.Serializable;

import lombok.Data;

/**
 * 测评文件
 *
 */
@Data
public class AssessFilesVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 测评模板id
     */
    private Long imageTemId;

    /**
     * 七牛文件key
     */
    private String qiniuKey;

    /**
     * 七牛地址
     */
    private String qiniuUrl;

}
