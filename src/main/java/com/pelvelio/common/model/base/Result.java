package com.pelvelio.common.model.base;

import lombok.Data;

/**
 * 接口统一返回结构 {"code":0,"msg":"...","data":...}
 * code 0 means success; any other code is a business failure described by msg.
 */
@Data
public class Result<T> {

    /**
     * 返回码，0 成功
     */
    private int code;

    /**
     * 提示信息
     */
    private String msg;

    /**
     * 数据
     */
    private T data;

    public String getErrorMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
