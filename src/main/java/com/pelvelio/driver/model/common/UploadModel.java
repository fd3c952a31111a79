/*
 * Pairs a list of keys with an index; both are stored as given, with no bounds check.
 */
package com.pelvelio.driver.model.common;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description: 上传模型类
 */
@NoArgsConstructor
@Data
public class UploadModel {
    private List<String> keys;
    private Integer index;

    public UploadModel(List<String> keys, Integer index) {
        this.keys = keys;
        this.index = index;
    }
}
