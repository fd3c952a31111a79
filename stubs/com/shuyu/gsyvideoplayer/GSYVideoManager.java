/** Stand-in for GSYVideoPlayer's GSYVideoManager: the shared player manager. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Nothing to clear: this player streams through VideoView and keeps no cache of its own. */
    public void clearAllDefaultCache(Context context) {
    }
}
