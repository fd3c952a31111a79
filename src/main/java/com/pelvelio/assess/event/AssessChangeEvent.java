/*
 * Event with no payload, told apart only by its fixed tag 10.
 */
package com.pelvelio.assess.event;

import com.pelvelio.common.event.IBus;

import lombok.Data;

@Data
public class AssessChangeEvent extends IBus.AbsEvent {

    @Override
    public int getTag(){ return 10; }
}
