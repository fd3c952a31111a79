/*
 * Event that carries a login status value and identifies itself with LOGIN_STATUS_TAG.
 */
package com.pelvelio.common.event.base;

import com.pelvelio.common.event.IBus;

import lombok.Data;

/**
 * Description: 登录状态
 */
@Data
public class LoginEvent extends IBus.AbsEvent {

    /**
     * The default 1 applies only until the constructor runs, and the only constructor always
     * overwrites it.
     */
    private Integer loginStatus = 1;

    public LoginEvent(Integer loginStatus) {
        this.loginStatus = loginStatus;
    }

    @Override
    public int getTag() {
        return IBus.AbsEvent.LOGIN_STATUS_TAG;
    }
}
