package com.pelvelio.driver.utils.agora.rtm;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds peer messages that arrived while no listener was registered, per peer, in arrival order.
 */
public class RtmMessagePool {
    private final Map<String, List<RtmMessage>> mOfflineMessageMap = new HashMap<>();

    public void insertOfflineMessage(RtmMessage rtmMessage, String peerId) {
        List<RtmMessage> list = mOfflineMessageMap.get(peerId);
        if (list == null) {
            list = new ArrayList<>();
            mOfflineMessageMap.put(peerId, list);
        }
        list.add(rtmMessage);
    }

    /**
     * Never null: a peer with nothing pooled gives an empty list.
     */
    public List<RtmMessage> getAllOfflineMessages(String peerId) {
        List<RtmMessage> list = mOfflineMessageMap.get(peerId);
        return list != null ? list : new ArrayList<RtmMessage>();
    }

    public void removeAllOfflineMessages(String peerId) {
        mOfflineMessageMap.remove(peerId);
    }
}
