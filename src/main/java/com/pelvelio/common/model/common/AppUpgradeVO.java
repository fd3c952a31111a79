package com.pelvelio.common.model.common;

import lombok.Data;

/**
 * app更新类
 *
 */
@Data
public class AppUpgradeVO {

    /**
     * id
     */
    private Long id;

    /**
     * 版本号
     */
    private Integer version;

    /**
     * 标题
     */
    private String title;

    /**
     * app更新内容
     */
    private String content;

    /**
     * 更新地址
     */
    private String url;

    /**
     * 是否强制
     */
    private Integer isForce;

    /**
     * 是否进行更新
     */
    private Integer isNeedUpgrade;

    /**
     * 文件名称
     */
    private String fileName;
}
