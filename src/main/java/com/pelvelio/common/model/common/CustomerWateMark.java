package com.pelvelio.common.model.common;

import lombok.Data;

/**
 * Title: CustomerWateMark
 * Description:  客户水印vo
 */
@Data
public class CustomerWateMark {

    /**客户id*/
    private Long customerId;
    /**是否有水印*/
    private Boolean isWaterMark;
    /**水印名称*/
    private String wateMarkName;
    /**水印颜色*/
    private String wateMarkColor;
    /**姓名是否为水印*/
    private Boolean isNameMark;
}
