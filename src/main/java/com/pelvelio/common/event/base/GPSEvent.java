/*
 * Event that carries a list of phone GPS records and identifies itself with GPS_TAG.
 */
package com.pelvelio.common.event.base;

import com.pelvelio.common.event.IBus;
import com.pelvelio.common.model.truck.PhoneGPSDTO;

import java.util.List;

import lombok.Data;

@Data
public class GPSEvent extends IBus.AbsEvent {

    private List<PhoneGPSDTO> list;

    public GPSEvent(List<PhoneGPSDTO> list){
        this.list = list;
    }

    @Override
    public int getTag() {
        return IBus.AbsEvent.GPS_TAG;
    }
}
