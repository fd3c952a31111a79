/*
 * Holds one dictionary entry; toString returns only the label, so code that prints an item shows
 * its label, which may be null.
 */
package com.pelvelio.common.model.common;

import lombok.Data;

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

    @Override
    public String toString() {
        return this.label;
    }
}
