package com.pelvelio.driver.model.common;

import lombok.Data;

/**
 * app版本升级
 */
@Data
public class AppUpgradeVO {
    /**
     * id
     */
    private Long id;

    /**
     * 服务端版本号
     */
    private Integer version;

    /**
     * 标题
     */
    private String title;

    /**
     * content
     */
    private String content;

    /**
     * app下载地址
     */
    private String url;

    /**
     * 是否强制更新
     */
    private Integer isForce;

    /**
     * 是否需要升级
     */
    private Integer isNeedUpgrade;


    /**
     * 文件名称
     */
    private String fileName;


}
