package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;

/**
 * Event with no payload and tag 4; it has no Lombok annotations.
 */
public class UserChangeEvent extends IBus.AbsEvent {

    @Override
    public int getTag() {
        return 4;
    }
}
