/** Stand-in for Agora RTM's RtmCallManager: answers received invitations in this process; nothing arrives from a server. */
package io.agora.rtm;

public class RtmCallManager {

    private static final int ERR_INVITATION_INVALID = 1;

    private RtmCallEventListener mEventListener;

    RtmCallManager() {
    }

    public void setEventListener(RtmCallEventListener listener) {
        mEventListener = listener;
    }

    /**
     * The listener given to setEventListener; an invitation from elsewhere is handed in through it
     * (onRemoteInvitationReceived).
     */
    public RtmCallEventListener getEventListener() {
        return mEventListener;
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, true);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, false);
    }

    /**
     * Succeeds for any invitation, then tells the listener it was accepted or refused.
     */
    private void answer(RemoteInvitation invitation, ResultCallback<Void> callback, boolean accept) {
        if (invitation == null) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(ERR_INVITATION_INVALID, "invitation is null"));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
        if (mEventListener == null) {
            return;
        }
        if (accept) {
            mEventListener.onRemoteInvitationAccepted(invitation);
        } else {
            mEventListener.onRemoteInvitationRefused(invitation);
        }
    }
}
