/*
 * Bus event with tag 12 that carries no data, so its only information is its type and tag.
 */
package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;

/**
 * 更新司机附属车事件
 */
public class DriverTruckEvent extends IBus.AbsEvent {

    public DriverTruckEvent() {
    }

    @Override
    public int getTag() {
        return 12;
    }

    @Override
    public String toString() {
        return "DriverTruckEvent()";
    }

    protected boolean canEqual(Object other) {
        return other instanceof DriverTruckEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DriverTruckEvent)) return false;
        DriverTruckEvent other = (DriverTruckEvent) o;
        // canEqual is asked of the other object so that a subclass overriding it can refuse
        // equality with a plain instance, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With no fields to compare, the constant hash 1 agrees with equals.
        int result = 1;
        return result;
    }
}
