/*
 * Lombok @Data view of a user's truck that adds display text for work status and certification,
 * and prints itself as its truckNo.
 */
package com.pelvelio.common.model.truck;

import lombok.Data;

@Data
public class UserTruckVO {

    private Long id;
    private String truckNo;
    private Integer truckType;
    private Integer plateColor;
    private String workStatus;
    private Integer isCertification;

    /**
     * Maps workStatus codes "0" to "3" to Chinese labels and any other code to an empty string.
     * workStatus must be non-null, because switching on a null String throws NullPointerException.
     */
    public String getWorkStatusText() {
        String text;
        switch (workStatus) {
            case "0":
                text = "空闲";
                break;
            case "1":
                text = "未发车";
                break;
            case "2":
                text = "作业发车";
                break;
            case "3":
                text = "未开工";
                break;
            default:
                text = "";
        }
        return text;
    }

    /**
     * A null or 0 value both count as 未认证; any other value, such as 1, gives 已认证.
     */
    public String getAuthText() {
        return isCertification == null || isCertification == 0 ? "未认证" : "已认证";
    }

    @Override
    public String toString() {
        return truckNo;
    }
}
