/*
 * Pairs a type code with its description; toString returns desc, so printing or listing an
 * instance shows the description rather than the code.
 */
package com.pelvelio.common.model.common;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Title: 文集类型模型vo
 */
@Data
@NoArgsConstructor
public class GatherTypeVO {

    /**
     * 文集类型
     */
    private Integer type;

    /**
     * 描述
     */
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
