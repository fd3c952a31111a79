/*
 * Bus event with tag 3 carrying a DriverVO. Lombok supplies the getter and setter for it.
 */
package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;
import com.pelvelio.driver.model.user.DriverVO;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UserInfoEvent extends IBus.AbsEvent {
    private DriverVO userInfo;

    /**
     * Leaves userInfo null until the generated setter is called, so readers must allow for it
     * being absent.
     */
    public UserInfoEvent() {
    }

    public UserInfoEvent(DriverVO userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int getTag() {
        return 3;
    }
}
