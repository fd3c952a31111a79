/*
 * Bus event carrying a Boolean speak flag. The default of true is always overwritten by the
 * constructor argument. It returns tag 1, the same tag as LoginEvent.
 */
package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class SpeakEvent extends IBus.AbsEvent {
    private Boolean isSpeak=true;

    public SpeakEvent(Boolean isSpeak) {
        this.isSpeak = isSpeak;
    }

    @Override
    public int getTag() {
        return 1;
    }
}
