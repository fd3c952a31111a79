/** Stand-in for Agora RTM's RtmImageMessage: an image message (only its text here). */
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {

    public RtmImageMessage(String text) {
        super(text);
    }
}
