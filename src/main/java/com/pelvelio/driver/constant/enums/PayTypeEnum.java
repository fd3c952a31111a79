/*
 * Lists payment methods with integer codes 1 to 5 and Chinese labels. It supports lookup in both
 * directions, label to code and code to label, and each lookup returns null on a miss.
 */
package com.pelvelio.driver.constant.enums;

public enum PayTypeEnum {

    ON_ACCOUNT(1,"挂账"),
    CASH(2, "现金"),
    PART_ON_ACCOUNT(3, "部分挂账"),
    ALIPAY(4, "支付宝"),
    WXPAY(5, "微信");

    private Integer type;
    private String description;

    PayTypeEnum(Integer type, String description) {
        this.type = type;
        this.description = description;
    }

    public Integer getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Maps a label back to its type code by exact, case-sensitive string equality. A null or
     * slightly different label returns null.
     */
    public static Integer getAction(String description) {
        for (PayTypeEnum pte : values()) {
            if (pte.getDescription().equals(description)) {
                return pte.getType();
            }
        }
        return null;
    }


    /**
     * Compares codes with equals, so a null or unknown code such as 6 returns null.
     */
    public static String getDescription(Integer type) {
        for (PayTypeEnum pte : values()) {
            if(pte.getType().equals(type)){
                return pte.getDescription();
            }
        }
        return null;
    }


}
