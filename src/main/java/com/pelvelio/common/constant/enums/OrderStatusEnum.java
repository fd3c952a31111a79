/*
 * Order statuses as Integer codes with Chinese labels, looked up by code through a linear scan of
 * values(). The constants have setters, so a code or label changed at runtime changes for every
 * holder of that constant.
 */
package com.pelvelio.common.constant.enums;

public enum OrderStatusEnum {

    FOR_DISPATCH(10, "待派遣"),
    DISPATCHING(20, "派遣中"),
    DISPATCHED(30, "已派遣"),
    DISPATCHED_OUTER(31, "已派遣给服务商"),
    /**
     * Codes as in OrderActionEnum.
     */
    OUTER_ACC_DISPATCHED(32, "服务商已接收"),
    OUTER_DISPATCHED(33,"服务商已派遣"),
    RECEIVED(40, "已接单"),
    OUTER_RECEIVED(41, "服务商司机已接单"),
    SETOUT(50, "已出发"),
    REACH_WORK(51, "抵达作业地"),
    START_WORK(52, "开始作业"),
    REACH_TARGET(53, "抵达目的地"),
    /**
     * CASE_BACK and FINISH_WORK share the same label, so the text alone cannot tell them apart;
     * lookup by code is unaffected.
     */
    CASE_BACK(57, "已完成"),
    FINISH_WORK(60, "已完成"),
    CANCELED(61, "作废"),
    EMPTY_DRIVE(62, "空驶"),
    EVALUATED(70, "已评价"),
    CHECKED_INFO(80, "已核单"),
    CHECKED_PRICE(90, "已核价"),
    CASH_INCOME(95, "现金入账"),
    ON_INCOME(96,"挂账入账"),
    ALL_INCOME(97,"全部入账");

    private Integer value;
    private String description;

    OrderStatusEnum(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the first label whose code equals the argument, or null for an unknown or null code;
     * for example, 57 gives the CASE_BACK label.
     */
    public static String getDescription(Integer value){
        for (OrderStatusEnum ose : values()){
            if (ose.getValue().equals(value)){
                return ose.getDescription();
            }
        }
        return null;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
