/*
 * Names three order sources with codes 1 to 3 and display text, offering only per-constant getters
 * and no lookup by code or text.
 */
package com.pelvelio.common.constant.enums;

/**
 * 订单来源
 */
public enum OrderSourceEnum {

    CUSTOMER_WEB_SOURCE(1, "客户PC案件"),
    DISPATCHER_SOURCE(2,"调度建单"),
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
