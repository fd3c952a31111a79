/** Stand-in for Agora RTM's RtmMessage: a peer message with its text. */
package io.agora.rtm;

public class RtmMessage {

    private String text;

    public RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
