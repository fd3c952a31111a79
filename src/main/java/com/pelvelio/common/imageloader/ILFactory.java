/*
 * Creates one GlideLoader on the first call, under the class lock, and reuses it after that.
 */
package com.pelvelio.common.imageloader;

/**
 * 图片加载器入口
 */
public class ILFactory {

    private static ILoader loader;

    public static synchronized ILoader getLoader() {
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }
}
