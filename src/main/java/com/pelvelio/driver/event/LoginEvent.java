/*
 * Bus event carrying a login status code with tag 1. The field's default of 1 is always replaced
 * by the constructor argument, including null.
 */
package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class LoginEvent extends IBus.AbsEvent {
    private Integer loginStatus = 1;

    public LoginEvent(Integer loginStatus) {
        this.loginStatus = loginStatus;
    }

    @Override
    public int getTag() {
        return 1;
    }
}
