package io.agora.rtc;

import android.content.Context;

/**
 * Stand-in for Agora RTC's voice engine, whose native libraries can't load off a phone: it
 * reports a join to the handler; no audio flows.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    /** Joins at once and calls back onJoinChannelSuccess, as the engine does once connected. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }
}
