/*
 * Maps each way an assessment case can arrive to a code from 1 to 4 and a display text, with
 * lookups in both directions that return null when nothing matches.
 */
package com.pelvelio.common.constant.enums;

/**
 * 公估案件来源
 */
public enum AssessSourceEnum {

    CUSTOMER_WEB_SOURCE(1, "客户PC案件"),
    DISPATCHER_SOURCE(2,"调度建单"),
    WX_SOURCE(3, "微信来源"),
    API_SOURCE(4,"平台对接");

    private Integer source;

    private String description;

    public Integer getSource() {
        return source;
    }

    public String getDescription() {
        return description;
    }

    AssessSourceEnum(Integer source, String description) {
        this.source = source;
        this.description = description;
    }

    /**
     * Despite its name, this returns the source code for an exact text match. For example, "微信来源"
     * gives 3.
     */
    public static Integer getAction(String description) {
        for (AssessSourceEnum ase : AssessSourceEnum.values()) {
            if (ase.getDescription().equals(description)) {
                return ase.getSource();
            }
        }
        return null;
    }

    /**
     * A code outside 1 to 4, or null, returns null.
     */
    public static String getDescription(Integer source) {
        for (AssessSourceEnum ase : AssessSourceEnum.values()) {
            if (ase.getSource().equals(source)) {
                return ase.getDescription();
            }
        }
        return null;
    }
}
