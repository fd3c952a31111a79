/*
 * Returns the event bus from RxBusImpl.get() to any caller.
 */
package com.pelvelio.common.event;

/**
 * 事件总线入口
 */
public class BusProvider {

    public static RxBusImpl getBus() {
        return RxBusImpl.get();
    }
}
