/*
 * Holds one dictionary entry, which shows as its label when turned into text.
 */
package com.pelvelio.driver.model.common;

import lombok.Data;

/**
 * 字典子项实体
 */
@Data
public class DictItem {
    private Integer id;

    private Integer dictId;

    private String type;

    private String description;

    private Integer sort;

    private String remarks;

    private Integer tenantId;

    private String value;

    private String label;

    /**
     * Returns only the label, so the result is null when no label is set.
     */
    @Override
    public String toString() {
        return this.label;
    }
}
