/*
 * Tracks one image upload by its storage key, local path and progress, and works out a displayable
 * address from them.
 */
package com.pelvelio.driver.model.common;

import com.pelvelio.driver.utils.SettingSPUtils;
import com.xuexiang.xutil.common.StringUtils;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description: 上传图片信息
 */
@Data
@NoArgsConstructor
public class UploadImageInfo {
    /**
     * 当前上传图片的key
     */
    private String key;
    /**
     * 本地文件路径
     */
    private String filePath;

    /**
     * 上传进度
     */
    private float process;

    public UploadImageInfo(String key) {
        this.key = key;
    }

    public UploadImageInfo(String key, String filePath) {
        this.key = key;
        this.filePath = filePath;
    }

    /**
     * Prefers the key, prefixed by the saved order_base_url setting (empty if unset); otherwise
     * the local path; otherwise an empty string. For example, key "a.jpg" with base "B/" gives
     * "B/a.jpg".
     */
    public String getUrl() {
        if (!StringUtils.isEmpty(key)) {
            return SettingSPUtils.getInstance().getString("order_base_url", "") + key;
        } else if (!StringUtils.isEmpty(filePath)) {
            return filePath;
        }
        return "";

    }
}
