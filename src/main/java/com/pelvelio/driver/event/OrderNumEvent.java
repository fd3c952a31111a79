/*
 * Bus event with tag 2 that carries an order count, which is 0 when built without arguments.
 */
package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单数量事件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderNumEvent extends IBus.AbsEvent {

    private Integer orderNum=0;

    @Override
    public int getTag() {
        return 2;
    }

}
