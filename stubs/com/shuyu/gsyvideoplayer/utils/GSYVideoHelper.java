/** Stand-in for GSYVideoPlayer's GSYVideoHelper: one player shared by the rows of a list, shown in the row that plays. */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

/**
 * Rows call {@link #addVideoPlayer} when bound: the row whose position and tag were set with
 * {@link #setPlayPositionAndTag} gets the player, the others their cover and play button.
 * {@link #startPlay()} plays the builder's url. This player has no full-screen mode, so the
 * full-screen container and options are accepted without effect.
 */
public class GSYVideoHelper {

    private final NormalGSYVideoPlayer player;
    private GSYVideoHelperBuilder builder = new GSYVideoHelperBuilder();
    private int playPosition = -1;
    private String playTag = "";

    public GSYVideoHelper(Context context, NormalGSYVideoPlayer player) {
        this.player = player;
    }

    public void setFullViewContainer(ViewGroup container) {
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    public NormalGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    /** Position of the row that plays, or -1. */
    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTag;
    }

    public void setPlayPositionAndTag(int position, String tag) {
        this.playPosition = position;
        this.playTag = tag;
    }

    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        View shown = position == playPosition && tag.equals(playTag) ? player : cover;
        if (shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        container.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playBtn.setVisibility(shown == player ? View.INVISIBLE : View.VISIBLE);
    }

    public void startPlay() {
        final String url = builder.url;
        final String title = builder.videoTitle;
        final GSYSampleCallBack callBack = builder.videoAllCallBack;
        player.play(url, mp -> {
            if (callBack != null) {
                callBack.onPrepared(url, title);
            }
        });
    }

    /** Stops the video and takes the player out of its row. */
    public void releaseVideoPlayer() {
        player.release();
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        playPosition = -1;
        playTag = "";
    }

    /** Play options. Only the url, title and callback are used; the rest are full-screen options. */
    public static class GSYVideoHelperBuilder {
        private String url;
        private String videoTitle;
        private GSYSampleCallBack videoAllCallBack;

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public GSYVideoHelperBuilder setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
            this.videoAllCallBack = callBack;
            return this;
        }

        public GSYVideoHelperBuilder setHideActionBar(boolean hide) {
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hide) {
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            return this;
        }

        public GSYVideoHelperBuilder setAutoFullWithSize(boolean autoFullWithSize) {
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            return this;
        }

        public GSYVideoHelperBuilder setLockLand(boolean lockLand) {
            return this;
        }
    }
}
