package com.pelvelio.common.model.base;

import java.util.List;

import lombok.Data;

/**
 * 分页数据 {"records":[...],"total":n,"size":n,"current":n,"pages":n}
 */
@Data
public class Page<T> {

    /**
     * 当前页记录
     */
    private List<T> records;

    /**
     * 总记录数
     */
    private long total;

    /**
     * 每页条数
     */
    private long size;

    /**
     * 当前页，从 1 开始
     */
    private long current;

    /**
     * 总页数
     */
    private long pages;
}
