/*
 * Payment types as Integer codes with Chinese labels, with a linear-scan lookup in each direction.
 */
package com.pelvelio.common.constant.enums;

public enum PayTypeEnum {

    ON_ACCOUNT(1, "挂账"),
    CASH(2,"现金"),
    PART_ON_ACCOUNT(3,"部分挂账"),
    ALIPAY(4,"支付宝"),
    WXPAY(5,"微信");

    private Integer type;
    private String description;

    PayTypeEnum(Integer type, String description){
        this.type = type;
        this.description = description;
    }

    public Integer getType() {
        return type;
    }
    public void setType(Integer type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Maps a label to its type code by exact String.equals, so extra spaces prevent a match; "现金"
     * gives 2, while unknown or null text gives null.
     */
    public static Integer getAction(String description){
        for (PayTypeEnum pte : values()){
            if (pte.getDescription().equals(description)){
                return pte.getType();
            }
        }
        return null;
    }

    /**
     * Reverse of getAction(String): returns the label of the first type whose code equals the
     * argument, or null otherwise.
     */
    public static String getDescription(Integer type){
        for (PayTypeEnum pte : values()){
            if (pte.getType().equals(type)){
                return pte.getDescription();
            }
        }
        return null;
    }
}
