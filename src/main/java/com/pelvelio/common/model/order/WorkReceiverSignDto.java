/*
 * Holds a receiver's sign-off for one order: whether the recorded damage matches, a damage note, a
 * signature picture URL, a repair shop and file strings.
 */
package com.pelvelio.common.model.order;

import java.util.List;

import lombok.Data;

@Data
public class WorkReceiverSignDto {

    private Long orderId;
    /**
     * 车损是否无误
     */
    private Integer isSame;
    /**
     * 车损说明
     */
    private String receiverDamageDesc;
    /**
     * 司机签名url
     */
    private String receiverSignPic;

    /**
     * 修车点
     */
    private String repairShop;
    /**
     * 文件
     */
    private List<String> receiverFileList;
}
