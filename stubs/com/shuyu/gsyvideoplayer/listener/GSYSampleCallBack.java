/** Stand-in for GSYVideoPlayer's GSYSampleCallBack: playback events, each empty until overridden. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /** The video at url is ready and starts playing; objects holds the title. */
    public void onPrepared(String url, Object... objects) {
    }

    /** Leaving the small floating window. This player has no small window, so it is not called. */
    public void onQuitSmallWidget(String url, Object... objects) {
    }
}
