/*
 * Plain Lombok @Data bean whose getters, setters, equals, hashCode and toString cover these five
 * fields.
 */
package com.pelvelio.common.model.conf;

import lombok.Data;

@Data
public class CarDamageVo {
    private Long id;

    /**
     * 部位ID
     */
    private Long partId;

    /**
     * 名称
     */
    private String name;

    /**
     * 车标记
     */
    private String flag;

    private Boolean selected;
}
