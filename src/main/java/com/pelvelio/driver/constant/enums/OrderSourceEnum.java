/*
 * Lists the channels an order can come from, each with a code from 1 to 3 and a Chinese label. It
 * offers no static lookup by code, unlike the sibling enums.
 */
package com.pelvelio.driver.constant.enums;

public enum OrderSourceEnum {

    CUSTOMER_WEB_SOURCE(1,"客户PC案件"),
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
