/*
 * Pairs a numeric gather type with its description, which toString returns as the display text.
 */
package com.pelvelio.driver.model.common;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 采集类型
 */
@Data
@NoArgsConstructor
public class GatherTypeVO {
    private Integer type;
    private String desc;

    public GatherTypeVO(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
