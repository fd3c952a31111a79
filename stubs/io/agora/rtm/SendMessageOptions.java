/** Stand-in for Agora RTM's SendMessageOptions: per-message send options. */
package io.agora.rtm;

public class SendMessageOptions {

    public boolean enableOfflineMessaging;
}
