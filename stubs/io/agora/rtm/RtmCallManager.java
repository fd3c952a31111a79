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

    /**
     * Succeeds for any invitation, then tells the listener it was accepted.
     */
    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null) {
            fail(callback);
            return;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
        if (mEventListener != null) {
            mEventListener.onRemoteInvitationAccepted(invitation);
        }
    }

    /**
     * Succeeds for any invitation, then tells the listener it was refused.
     */
    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null) {
            fail(callback);
            return;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
        if (mEventListener != null) {
            mEventListener.onRemoteInvitationRefused(invitation);
        }
    }

    private static void fail(ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(ERR_INVITATION_INVALID, "invitation is null"));
        }
    }
}
