/*
 * Event that wraps an Agora RTM remote invitation together with an integer action, tagged
 * REMOTE_INVITATION_TAG.
 */
package com.pelvelio.common.event.base;

import com.pelvelio.common.event.IBus;

import io.agora.rtm.RemoteInvitation;
import lombok.Data;

@Data
public class RemoteInvitationEvent extends IBus.AbsEvent {

    private RemoteInvitation remoteInvitation;

    private Integer action;

    /**
     * With the one-argument constructor the action defaults to 1, so posting an invitation alone
     * is the same as passing action 1.
     */
    public RemoteInvitationEvent(RemoteInvitation remoteInvitation) {
        this.remoteInvitation = remoteInvitation;
        this.action = 1;
    }

    public RemoteInvitationEvent(RemoteInvitation remoteInvitation, Integer action){
        this.remoteInvitation = remoteInvitation;
        this.action = action;
    }

    @Override
    public int getTag() {
        return IBus.AbsEvent.REMOTE_INVITATION_TAG;
    }
}
