/** Stand-in for XUtil's FileUtils: small path-based file utilities. */
package com.xuexiang.xutil.file;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Null for an empty path.
     */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().length() == 0 ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * True when the file is gone afterwards (also when it never existed); false for a folder.
     */
    public static boolean deleteFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) {
            return false;
        }
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * -1 when the path is not a file.
     */
    public static long getFileLength(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.isFile() ? file.length() : -1;
    }

    /**
     * The part after the last separator: "/a/b/c.jpg" gives "c.jpg".
     */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return null;
        }
        int i = filePath.lastIndexOf(File.separator);
        return i == -1 ? filePath : filePath.substring(i + 1);
    }
}
