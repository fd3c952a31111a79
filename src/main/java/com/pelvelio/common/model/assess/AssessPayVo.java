/*
 * Result of the assessment-fee payment call; amounts use BigDecimal so that prices are kept as
 * exact decimals.
 */
package com.pelvelio.common.model.assess;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 支付测评费 接口出参信息
 *
 */
@Data
public class AssessPayVo  {
    private static final long serialVersionUID = 1L;

    private Long assessId;

    // 测评总费用
    private BigDecimal assessPrice;

    private BigDecimal emptyPassAmount;

    // 是否支持在线支付：1是 0否
    private Integer isOnlinePay;

}
