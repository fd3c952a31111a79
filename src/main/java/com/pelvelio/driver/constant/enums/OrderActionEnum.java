/*
 * Lists the actions that can be recorded against an order, each with an integer code and a Chinese
 * label. Codes are unique and grouped roughly by stage in tens. Many codes also appear in
 * OrderStatusEnum for the same stage; for example, 30 is DISPATCHED in both. The two static
 * lookups scan values() linearly and return null when no constant matches.
 */
package com.pelvelio.driver.constant.enums;

public enum OrderActionEnum {
    CREATE(1, "创建订单"),
    ACTIVATE(2, "激活订单"),
    REPAIR_FOR_DISPATCH(3, "修复信息为待派遣"),
    DISPATCHER_CONTACT(11, "调度联系车主"),
    EDIT(12, "编辑修改"),
    EDIT_REMARK(13, "备注修改"),
    EXPRESS(14, "加急"),

    DISPATCHING(20, "设为抢单"),
    VIE_ORDER(21, "司机抢单"),
    DISPATCHED(30, "派遣"),

    DISPATCHED_OUTER(31,"已派遣给服务商"),
    OUTER_DISPATCHED(32,"服务商派遣"),
    CHANGE_DISPATCH(34,"改派"),
    REPAIR_DISPATCH_DEPT(35,"修改信息派单机构"),
    REPAIR_CHANGE_CUSTOMER(36,"修改信息改客户"),
    SEND_SMS(37,"发送短信"),


    RECEIVED(40, "已接单"),
    OUTER_RECEIVED(41,"服务商司机已接单"),
    REFUSE(42,"拒单"),
    DRIVER_CONTACT(43, "司机联系车主"),

    SETOUT(50, "出发"),
    REACH_WORK(51, "抵达作业地点"),
    START_WORK(52, "开始作业"),
    REACH_TARGET(53, "抵达目的地点"),
    FILE_UPLOAD(54,"文件上传"),

    FINISH_WORK(60, "已完成"),
    CANCELED(61,"作废案件"),
    EMPTY_DRIVE(62,"空驶案件"),

    EVALUATED(70, "评价回访"),
    STARTPAY(71,"收款"),
    CHECKED_INFO(80, "核单"),

    CHECKED_PRICE(90, "核价"),
    REPAIR_UNCHECK_PRICE(91, "修改信息为未核价");


    /**
     * Because no two constants share a code, each lookup by code matches at most one entry.
     */
    private Integer action;
    private String description;

    OrderActionEnum(Integer action, String description) {
        this.action = action;
        this.description = description;
    }

    public Integer getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the passed code itself when some constant carries it, and null otherwise, so it
     * works as a validity check. For example, 21 gives 21 and 22 gives null. A null argument never
     * equals a code, so it also gives null.
     */
    public static Integer getAction(Integer value) {
        for (OrderActionEnum oae : values()) {
            if (oae.getAction().equals(value)) {
                return oae.getAction();
            }
        }
        return null;
    }

    /**
     * Matches by code and returns that constant's label. For example, 62 gives the EMPTY_DRIVE
     * label, while a null or unknown code gives null.
     */
    public static String getDescription(Integer value) {
        for (OrderActionEnum oae : values()) {
            if (oae.getAction().equals(value)) {
                return oae.getDescription();
            }
        }
        return null;
    }
}
