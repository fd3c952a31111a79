/*
 * Event with no payload, distinguished only by its tag value 6.
 */
package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class MscEvent extends IBus.AbsEvent {

    @Override
    public int getTag() {
        return 6;
    }
}
