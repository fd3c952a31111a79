/*
 * Carries parallel lists of storage keys and local image paths plus an index; the two-argument
 * constructor leaves paths null.
 */
package com.pelvelio.common.model.common;

import java.util.List;

import lombok.Data;

@Data
public class UploadModel {
    /**
     * 七牛key
     */
    private List<String> keys;
    /**
     * 图片本地路径
     */
    private List<String> paths;
    private Integer index;

    public UploadModel() {
    }

    public UploadModel(List<String> keys, Integer index) {
        this.keys = keys;
        this.index = index;
    }
}
