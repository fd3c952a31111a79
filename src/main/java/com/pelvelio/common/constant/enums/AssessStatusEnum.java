/*
 * Lists assessment case states as numeric codes with display text. Many codes equal the code of
 * the action with the same name in AssessActionEnum; for example, DISPATCHED is 30 and FINISH_WORK
 * is 60 in both.
 */
package com.pelvelio.common.constant.enums;

/**
 * 公估案件状态
 */
public enum AssessStatusEnum {
    /**
     * Codes rise roughly as a case moves forward, but they have gaps, so unknown numbers look up
     * to null.
     */
    FOR_DISPATCH(10, "待派遣"),
    DISPATCHING(20, "派遣中"),
    DISPATCHED(30, "已派遣"),
    DISPATCHED_OUTER(31, "已派遣给服务商"),
    OUTER_DISPATCHED(32, "服务商已派遣"),
    RECEIVED(40,"已接单"),
    OUTER_RECEIVED(41,"服务商司机已接单"),
    SETOUT(50,"已出发"),
    REACH_WORK(51,"抵达作业地点"),
    START_WORK(52,"开始作业"),
    WAIT_PAY(56, "待付款"),
    FINISH_WORK(60, "已完成"),
    CANCELED(61,"作废"),
    EMPTY_DRIVE(62,"空驶"),
    EVALUATED(70,"已评价"),
    CHECKED_INFO(80,"已核单"),
    CHECKED_PRICE(90,"已核价"),
    CASH_INCOME(95,"现金入账"),
    ON_INCOME(96,"挂账入账"),
    ALL_INCOME(97,"全部入账");

    private Integer value;

    private String description;

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    AssessStatusEnum(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * This returns the status code for an exact text match. For example, "已核价" gives 90.
     */
    public static Integer getAction(String description) {
        for (AssessStatusEnum ase : AssessStatusEnum.values()) {
            if (ase.getDescription().equals(description)) {
                return ase.getValue();
            }
        }
        return null;
    }

    /**
     * This scans in declaration order. For example, 61 returns "作废", and an unlisted value or null
     * returns null.
     */
    public static String getDescription(Integer value) {
        for (AssessStatusEnum ase : AssessStatusEnum.values()) {
            if (ase.getValue().equals(value)) {
                return ase.getDescription();
            }
        }
        return null;
    }
}
