/*
 * Holds one breakdown option from config: id, display name and type code.
 */
package com.pelvelio.common.model.conf;

import lombok.Data;

/**
 * 故障配置
 */
@Data
public class ConfBreakdown {

    private Long id;

    /**
     * 故障名称
     */
    private String name;

    /**
     * 故障类型，对应字典值
     */
    private Integer type;
}
