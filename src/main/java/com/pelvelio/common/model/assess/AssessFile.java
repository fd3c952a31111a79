/*
 * Holds one stored file record of an assessment report, with the report's id and code, business
 * and file type, image template id, Qiniu storage key and URL, tenant, and creator and updater ids
 * with times kept as strings. Lombok @Data supplies getters, setters, equals, hashCode and
 * toString.
 */
package com.pelvelio.common.model.assess;

import lombok.Data;

/**
 * Description:定损项目图片、视频、语音信息表
 */
@Data
public class AssessFile {

    private static final long serialVersionUID = 1L;
    /**
     * Id
     */
    private Long id;
    /**
     * 定损报告ID
     */
    private Long assessId;
    /**
     * 定损报告编码
     */
    private String assessNo;
    /**
     * 业务类型
     */
    private Integer bizType;
    /**
     * 文件类型
     */
    private Integer fileType;
    /**
     * 图片模板Id
     */
    private Long imageTemId;

    /**
     * 七牛文件空间Key
     */
    private String qiniuKey;
    /**
     * 七牛服务器的文件路径
     */
    private String qiniuUrl;
    /**
     * 租户Id
     */
    private Integer tenantId;
    /**
     * createdBy
     */
    private Long createdBy;
    /**
     * createdTime
     */
    private String createdTime;
    /**
     * updatedBy
     */
    private Long updatedBy;
    /**
     * updatedTime
     */
    private String updatedTime;

}
