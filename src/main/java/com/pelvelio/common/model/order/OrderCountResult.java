/*
 * Groups pickup-and-delivery tallies, one per order state, into a single result object. Every
 * field is a boxed Integer, so a count that was never set reads as null, not zero.
 */
package com.pelvelio.common.model.order;

import lombok.Data;

/**
 * 取送统计结果VO
 */
@Data
public class OrderCountResult {
    private Integer unDispatch;
    private Integer dispatching;
    private Integer paic;//待取and已取
    private Integer unContact;
    private Integer unFinish;
    private Integer appoint;//预约
    private Integer unEvaluate;
    private Integer unUpload;

    private Integer unCheck;
    private Integer unCheckAssess;

    /**
     * 快递员和调度 运费未收取数
     */
    private Integer unPrice;


    /**
     * 商户未对账的全部和部分对账数
     */
    private Integer unIncome;

    private Integer someIncome;

    private Integer expressFast;
}
