package com.pelvelio.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Creates the directory (and its parents) when missing and returns the same path.
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Local file path of a file:// or content:// Uri, as Uri2PathUtil resolves it.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        return Uri2PathUtil.getRealPathFromUri(context, uri);
    }
}
