/** Stand-in for GSYVideoPlayer's NormalGSYVideoPlayer: a VideoView in a frame; a tap pauses or resumes. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class NormalGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;

    public NormalGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
    }

    /** Starts playing url; onPrepared runs once the video is ready. */
    public void play(String url, MediaPlayer.OnPreparedListener onPrepared) {
        videoView.setOnPreparedListener(onPrepared);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }

    /** Length of the video in milliseconds, or -1 before it is ready. */
    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPositionWhenPlaying() {
        return videoView.getCurrentPosition();
    }
}
