/** Stand-in for Agora RTM's RemoteInvitation: a call invitation received from another user. */
package io.agora.rtm;

public class RemoteInvitation {

    private final String callerId;

    public RemoteInvitation(String callerId) {
        this.callerId = callerId;
    }

    public String getCallerId() {
        return callerId;
    }

    @Override
    public String toString() {
        return "RemoteInvitation{callerId=" + callerId + "}";
    }
}
