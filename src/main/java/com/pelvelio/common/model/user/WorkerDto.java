/*
 * Holds the values for adding or editing a worker, with the roles as 0/1 flags; Lombok @Data
 * supplies the accessors.
 */
package com.pelvelio.common.model.user;

import lombok.Data;

/**
 * 员工保存
 */
@Data
public class WorkerDto {

    /**
     * 编辑时的用户id，新增为空
     */
    private Long userId;

    private String name;

    private String phone;

    private String password;

    /**
     * 是否车队长：0否 1是
     */
    private Integer isManager;

    /**
     * 是否可调度：0否 1是
     */
    private Integer isAppDispatch;
}
