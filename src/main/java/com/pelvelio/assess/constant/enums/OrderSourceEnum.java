/*
 * Fixed set of three order sources, each pairing an Integer code with a Chinese label; no lookup
 * from a code back to its constant is provided.
 */
package com.pelvelio.assess.constant.enums;

public enum OrderSourceEnum {


    CUSTOMER_WEB_SOURCE(1, "客户PC案件"),
    DISPATCHER_SOURCE(2, "调度建单"),
    WX_SOURCE(3, "微信来源");

    private Integer source;
    private String description;

    OrderSourceEnum(Integer source, String description) {
        this.source = source;
        this.description = description;
    }

    public Integer getSource() {
        return source;
    }

    public String getDescription() {
        return description;
    }
}
