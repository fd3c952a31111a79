/*
 * Bus event with tag 11 that carries an order-taking status code, which is 0 when built with the
 * no-arg constructor.
 */
package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 接单状态改变
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReceiveStatusEvent extends IBus.AbsEvent {

    private Integer receiveStatus=0;

    @Override
    public int getTag() {
        return 11;
    }

}
