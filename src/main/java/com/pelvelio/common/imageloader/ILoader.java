package com.pelvelio.common.imageloader;

import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载
 */
public interface ILoader {

    void loadNet(ImageView target, String url, Options options);

    /**
     * Loads a url that needs the user's token. token is the whole Authorization value (prefix and
     * access token); tenantId goes in the tenant header.
     */
    void loadNet(ImageView target, String url, String token, String tenantId, Options options);

    /**
     * As the token loadNet, cropped to a circle.
     */
    void loadCircle(ImageView target, String url, String token, Options options);

    void loadFile(ImageView target, File file, Options options);

    void loadResource(ImageView target, int resId, Options options);

    /**
     * 占位图、错误图和缩放方式。options 为 null 时都不设置。
     */
    class Options {

        public static final int RES_NONE = -1;

        public int loadingResId = RES_NONE;
        public int loadErrorResId = RES_NONE;
        public ImageView.ScaleType scaleType = null;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
