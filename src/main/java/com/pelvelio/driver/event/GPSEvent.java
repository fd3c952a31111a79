/*
 * Bus event carrying a list of PhoneGPSDTO readings. Lombok generates its accessors and equals,
 * which ignores superclass fields.
 */
package com.pelvelio.driver.event;

import com.pelvelio.common.event.IBus;
import com.pelvelio.driver.model.truck.PhoneGPSDTO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class GPSEvent extends IBus.AbsEvent {
    private List<PhoneGPSDTO> list;

    public GPSEvent(List<PhoneGPSDTO> list) {
        this.list = list;
    }

    @Override
    public int getTag() {
        // Tag 7 differs from the tags returned by the other events shown here.
        return 7;
    }
}
