package com.pelvelio.driver.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 图片水印工具类
 */
public final class WaterMarkUtils {

    private WaterMarkUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 添加文字水印. The text is drawn with its top at (x, y), in a mutable copy of src, with a
     * thin dark shadow so it stays readable on light photos.
     *
     * @param recycle true recycles src once the copy is made
     * @return the watermarked copy, or src itself when src or content is empty
     */
    public static Bitmap addTextSonWatermark(Bitmap src, String content, float textSize, int color,
                                             float x, float y, boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0 || content == null) {
            return src;
        }
        Bitmap ret = src.copy(src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setShadowLayer(1f, 1f, 1f, Color.argb(160, 0, 0, 0));
        Canvas canvas = new Canvas(ret);
        // drawText takes the baseline, so the ascent is added to put the text's top at y.
        canvas.drawText(content, x, y - paint.ascent(), paint);
        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }
}
