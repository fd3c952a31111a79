/** Stand-in for Agora RTM's RtmFileMessage: a file message (only its text here). */
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {

    public RtmFileMessage(String text) {
        super(text);
    }
}
