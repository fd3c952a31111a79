/*
 * Gives each order-handling step a numeric code and display text. Lookups go only from code to
 * code or text, scan values() in order and return null when nothing matches, including for null.
 */
package com.pelvelio.common.constant.enums;

/**
 * 订单操作行为
 */
public enum OrderActionEnum {

    CREATE(1, "创建订单"),
    ACTIVATE(2,"激活订单"),
    REPAIR_FOR_DISPATCH(3, "修复信息为待派遣"),
    DISPATCHER_CONTACT(11, "调度联系车主"),
    EDIT(12, "编辑修改"),
    EDIT_REMARK(13,"备注修改"),
    EXPRESS(14,"加急"),
    DISPATCHING(20, "设为抢单"),
    VIE_ORDER(21,"司机抢单"),
    DISPATCHED(30, "派遣"),
    DISPATCHED_OUTER(31, "已派遣给服务商"),
    /**
     * This shares its text with OUTER_DISPATCHED. Only code-based lookups exist here, so 32 and 33
     * still resolve separately.
     */
    OUTER_ACC_DISPATCHED(32, "服务商已接收"),
    OUTER_DISPATCHED(33, "服务商已接收"),
    CHANGE_DISPATCH(34, "改派"),
    REPAIR_DISPATCH_DEPT(35, "修改信息派单机构"),
    REPAIR_CHANGE_CUSTOMER(36,"修改信息改客户"),
    SEND_SMS(37, "发送短信"),
    OUTTER_REFUSE(38, "拒接"),
    RECEIVED(40,"已接单"),
    OUTER_RECEIVED(41,"服务商司机已接单"),
    REFUSE(42,"拒单"),
    DRIVER_CONTACT(43,"司机联系车主"),
    SETOUT(50,"出发"),
    REACH_WORK(51,"抵达作业地点"),
    START_WORK(52,"开始作业"),
    REACH_TARGET(53,"抵达目的地点"),
    FILE_UPLOAD(54,"文件上传"),
    /**
     * This has the same text as FINISH_WORK but a different code, 57 rather than 60.
     */
    CASE_BACK(57,"已完成"),
    FINISH_WORK(60, "已完成"),
    CANCELED(61,"作废案件"),
    EMPTY_DRIVE(62,"空驶案件"),
    EVALUATED(70,"评价回访"),
    STARTPAY(71,"收款"),
    CHECKED_INFO(80,"核单"),
    CHECKED_PRICE(90,"核价"),
    REPAIR_UNCHECK_PRICE(91,"修改信息为未核价");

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
     * This returns the argument when it is a known code and null otherwise. For example, 53
     * returns 53 and 55 returns null.
     */
    public static Integer getAction(Integer action) {
        for (OrderActionEnum oae : OrderActionEnum.values()) {
            if (oae.getAction().equals(action)) {
                return oae.getAction();
            }
        }
        return null;
    }

    /**
     * For example, 71 returns "收款".
     */
    public static String getDescription(Integer action) {
        for (OrderActionEnum oae : OrderActionEnum.values()) {
            if (oae.getAction().equals(action)) {
                return oae.getDescription();
            }
        }
        return null;
    }
}
