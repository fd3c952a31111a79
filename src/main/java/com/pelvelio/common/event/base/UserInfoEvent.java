/*
 * Event that carries a driver's user information, tagged USER_INFO_TAG. Lombok also generates a
 * no-argument constructor, so the event can be built empty and filled in later through the
 * generated setter.
 */
package com.pelvelio.common.event.base;

import com.pelvelio.common.event.IBus;
import com.pelvelio.common.model.user.DriverVO;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Description: 用户信息
 */
@NoArgsConstructor
@Data
public class UserInfoEvent extends IBus.AbsEvent {

    private DriverVO userInfo;

    public UserInfoEvent(DriverVO userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int getTag() {
        return IBus.AbsEvent.USER_INFO_TAG;
    }
}
