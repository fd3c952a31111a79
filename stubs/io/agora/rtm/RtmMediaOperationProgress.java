/** Stand-in for Agora RTM's RtmMediaOperationProgress: bytes done of a media upload or download. */
package io.agora.rtm;

public class RtmMediaOperationProgress {

    public long currentSize;
    public long totalSize;
}
