/*
 * Carries a customer's id and name and the id of its linked article.
 */
package com.pelvelio.common.model.cust;

import lombok.Data;

/**
 * 客户
 */
@Data
public class CustCustomer {

    private Long id;

    /**
     * 客户名称
     */
    private String name;

    /**
     * 关联的推介文章id，为空则没有
     */
    private Long articleId;
}
