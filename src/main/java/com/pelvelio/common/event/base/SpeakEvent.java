/*
 * Event that carries the on or off state of voice announcements, tagged SPEAK_STATUS_TAG.
 */
package com.pelvelio.common.event.base;

import com.pelvelio.common.event.IBus;

import lombok.Data;

/**
 * Description: 语音播报开关
 */
@Data
public class SpeakEvent extends IBus.AbsEvent {
    private Boolean isSpeak = true;

    /**
     * A null passed here replaces the default true.
     */
    public SpeakEvent(Boolean isSpeak){
        this.isSpeak = isSpeak;
    }


    @Override
    public int getTag() {
        return IBus.AbsEvent.SPEAK_STATUS_TAG;
    }
}
