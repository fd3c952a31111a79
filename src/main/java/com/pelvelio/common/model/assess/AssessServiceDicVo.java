/*
 * Holds one selectable value/label option and whether it is checked.
 */
package com.pelvelio.common.model.assess;

import lombok.Data;

@Data
public class AssessServiceDicVo {

    /**
     * 值
     */
    private String value;

    /**
     * 标签
     */
    private String label;

    /**
     * 是否选中
     */
    private Boolean isChecked;
}
