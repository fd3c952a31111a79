/** Stand-in for XUtil's ImageUtils: load, scale, recompress, watermark and save bitmaps. */
package com.xuexiang.xutil.display;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {

    private static final String TAG = "ImageUtils";

    private ImageUtils() {
    }

    /**
     * Null when the path is empty or the file cannot be decoded.
     */
    public static Bitmap getBitmap(String filePath) {
        if (filePath == null || filePath.trim().length() == 0) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap compressByScale(Bitmap src, int newWidth, int newHeight, boolean recycle) {
        if (isEmptyBitmap(src)) {
            return null;
        }
        Bitmap ret = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
        recycleIfOther(src, ret, recycle);
        return ret;
    }

    /**
     * Re-encodes as JPEG at the given quality (0-100) and decodes the result.
     */
    public static Bitmap compressByQuality(Bitmap src, int quality, boolean recycle) {
        if (isEmptyBitmap(src)) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] bytes = baos.toByteArray();
        Bitmap ret = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        recycleIfOther(src, ret, recycle);
        return ret;
    }

    /**
     * Draws the text on a mutable copy; (x, y) is the top-left corner of the text.
     */
    public static Bitmap addTextWatermark(Bitmap src, String content, float textSize, int color, float x, float y, boolean recycle) {
        if (isEmptyBitmap(src) || content == null) {
            return null;
        }
        Bitmap ret = src.copy(src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Canvas canvas = new Canvas(ret);
        canvas.drawText(content, x, y + textSize, paint);
        recycleIfOther(src, ret, recycle);
        return ret;
    }

    /**
     * Writes the bitmap at quality 100, creating missing parent folders.
     */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        if (isEmptyBitmap(src) || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream os = null;
        boolean ok = false;
        try {
            os = new FileOutputStream(file);
            ok = src.compress(format, 100, os);
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        } catch (IOException e) {
            Log.e(TAG, "save " + filePath, e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
        return ok;
    }

    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0 || src.isRecycled();
    }

    private static void recycleIfOther(Bitmap src, Bitmap ret, boolean recycle) {
        if (recycle && ret != src && !src.isRecycled()) {
            src.recycle();
        }
    }
}
