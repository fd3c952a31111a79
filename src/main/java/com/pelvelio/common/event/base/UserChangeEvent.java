/*
 * Event with no data; receivers act on its USER_CHANGE_TAG alone.
 */
package com.pelvelio.common.event.base;

import com.pelvelio.common.event.IBus;

/**
 * Description: 个人信息更改消息
 */
public class UserChangeEvent extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return IBus.AbsEvent.USER_CHANGE_TAG;
    }
}
