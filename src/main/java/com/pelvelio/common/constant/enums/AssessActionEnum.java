/*
 * Gives every case-handling step a stable numeric code and a display text, and looks either one up
 * from the other. Each lookup scans values() in declaration order and returns the first match, or
 * null when nothing matches. A null argument is never equal to a stored field, so it also yields
 * null.
 */
package com.pelvelio.common.constant.enums;

/**
 * 公估操作行为
 */
public enum AssessActionEnum {

    /**
     * Codes are not contiguous. For example, nothing sits between 3 and 11, so a lookup of 5
     * returns null.
     */
    CREATE(1, "创建公估"),
    ACTIVATE(2,"激活公估"),
    REPAIR_FOR_DISPATCH(3, "修复信息为待派遣"),
    DISPATCHER_CONTACT(11, "调度联系车主"),
    EDIT(12, "编辑修改"),
    EDIT_REMARK(13,"备注修改"),
    EXPRESS(14,"加急"),
    DISPATCHING(20, "设为抢单"),
    VIE_ORDER(21,"司机抢单"),
    DISPATCHED(30, "已派遣"),
    DISPATCHED_OUTER(31, "已派遣给服务商"),
    OUTER_DISPATCHED(32, "服务商已派遣"),
    CHANGE_DISPATCH(34, "改派"),
    REPAIR_DISPATCH_DEPT(35, "修改信息派单机构"),
    REPAIR_CHANGE_CUSTOMER(36,"修改信息改客户"),
    SEND_SMS(37, "发送短信"),
    RECEIVED(40,"已接单"),
    OUTER_RECEIVED(41,"服务商司机已接单"),
    REFUSE(42,"拒单"),
    DRIVER_CONTACT(43,"司机联系车主"),
    SETOUT(50,"出发"),
    REACH_WORK(51,"抵达作业地点"),
    START_WORK(52,"开始作业"),
    FILE_UPLOAD(54,"文件上传"),
    FILE_DELETE(55,"文件删除"),
    WAIT_PAY(56, "待付款"),
    UN_DONE(57,"修改为未完成"),
    FINISH_WORK(60, "已完成"),
    CANCELED(61,"作废案件"),
    EMPTY_DRIVE(62,"空驶案件"),
    EVALUATED(70,"评价回访"),
    CHECKED_INFO(80,"核单"),
    CHECKED_SERVICE(81,"核单修改服务项目"),
    CHECKED_CUSTOMER(82, "核单修改客户"),
    CHECKED_DISPATCH_DEPT(83, "核单修改派单机构"),
    CHECKED_PRICE(90,"核价"),
    REPAIR_UNCHECK_PRICE(91,"修改信息为未核价"),
    CASH_INVOICE(92,"现金开票"),
    ON_INVOICE(93,"挂账开票"),
    ALL_INVOICE(94,"全部开票"),
    CASH_INCOME(95,"现金入账"),
    ON_INCOME(96,"挂账入账"),
    ALL_INCOME(97,"全部入账"),
    REPAIR_ALL_INVOICE(98,"修改为未开票"),
    REPAIR_ALL_INCOME(99,"修改为入账金额"),
    QUALITY_30(100, "30分钟未抵达结果处理"),
    REPAIR_NOTIN(101,"修改信息为未入账"),
    ADD_ATTACH(102, "增加附加费"),
    EDIT_ATTACH(103,"编辑附加费"),
    DEL_ATTACH(104,"删除附加费");

    /**
     * This is boxed, so lookups compare with equals rather than ==.
     */
    private Integer action;

    private String description;

    public Integer getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    AssessActionEnum(Integer action, String description) {
        this.action = action;
        this.description = description;
    }

    /**
     * This returns the argument's own value when it is a known code, which makes it a validity
     * check. For example, 14 returns 14 and 15 returns null.
     */
    public static Integer getAction(Integer action) {
        for (AssessActionEnum aae : AssessActionEnum.values()) {
            if (aae.getAction().equals(action)) {
                return aae.getAction();
            }
        }
        return null;
    }

    /**
     * For example, 60 finds FINISH_WORK and returns its text, while 58 returns null.
     */
    public static String getDescription(Integer action) {
        for (AssessActionEnum aae : AssessActionEnum.values()) {
            if (aae.getAction().equals(action)) {
                return aae.getDescription();
            }
        }
        return null;
    }

    /**
     * Matching is exact on the stored text, so any extra whitespace or different wording returns
     * null.
     */
    public static Integer getAction(String description) {
        for (AssessActionEnum aae : AssessActionEnum.values()) {
            if (aae.getDescription().equals(description)) {
                return aae.getAction();
            }
        }
        return null;
    }
}
