/*
 * Event with an integer action for the MSC switch, used by the order-grabbing screen.
 */
package com.pelvelio.common.event.base;

import com.pelvelio.common.event.IBus;

import lombok.Data;

/**
 * Description: msc鼓舞开关发送事件，抢单界面用
 */
@Data
public class MscEvent extends IBus.AbsEvent {

    private int action;

    public MscEvent(int action){
        this.action = action;
    }

    @Override
    public int getTag() {
        return IBus.AbsEvent.MSC_TAG;
    }
}
