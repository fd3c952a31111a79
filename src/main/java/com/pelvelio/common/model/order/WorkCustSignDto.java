package com.pelvelio.common.model.order;

import lombok.Data;

/**
 * 签字单 表
 */
@Data
public class WorkCustSignDto {
    //订单ID
    private Long orderId;
    //订单号
    private String orderNo;
    //客户签字图片
    private String custSignPic;
}
