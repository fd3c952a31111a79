/*
 * Bus event with tag 5 that carries no data, so listeners learn only that it was posted.
 */
package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;

/**
 * 订单状态改变事件
 */
public class OrderChangeEvent extends IBus.AbsEvent {

    public OrderChangeEvent() {
    }

    @Override
    public int getTag() {
        return 5;
    }

    @Override
    public String toString() {
        return "OrderChangeEvent()";
    }

    protected boolean canEqual(Object other) {
        return other instanceof OrderChangeEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderChangeEvent)) return false;
        OrderChangeEvent other = (OrderChangeEvent) o;
        // The check is made on the other object so that a subclass overriding canEqual can refuse
        // a plain instance, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent because equality depends on no fields.
        int result = 1;
        return result;
    }
}
