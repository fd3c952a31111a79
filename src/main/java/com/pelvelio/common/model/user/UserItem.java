package com.pelvelio.common.model.user;

import lombok.Data;

/**
 * 站点用户（车队长选择）
 */
@Data
public class UserItem {

    private Long userId;

    private String username;

    /**
     * The spinner shows this text.
     */
    @Override
    public String toString() {
        return username;
    }
}
