package com.pelvelio.common.model.user;

import lombok.Data;

/**
 * 部门树节点（搜索结果）
 */
@Data
public class TreeAntNode {

    /**
     * 部门id
     */
    private Long id;

    /**
     * 部门名称
     */
    private String title;
}
