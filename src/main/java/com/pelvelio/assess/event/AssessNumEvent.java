/*
 * Event carrying an assessNum count, which stays zero unless a constructor or Lombok setter
 * changes it; its tag is 9.
 */
package com.pelvelio.assess.event;

import com.pelvelio.common.event.IBus;

import lombok.Data;

@Data
public class AssessNumEvent extends IBus.AbsEvent {
    private Integer assessNum = 0;
    public AssessNumEvent(){}
    public AssessNumEvent(Integer assessNum){
        this.assessNum = assessNum;
    }
    @Override
    public int getTag(){ return 9; }

}
