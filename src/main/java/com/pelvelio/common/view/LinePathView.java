/*
 * Captures a handwritten signature. Touch events build a smoothed Path for the stroke in progress.
 * When the finger lifts, that stroke is drawn into a cached bitmap, which onDraw paints under the
 * live path. onSizeChanged creates the bitmap and carries the old drawing over, so no stroke is
 * kept until the view has a positive size. clear wipes the bitmap to transparent and resets the
 * signed flag, and save paints the bitmap onto white and writes it as a PNG.
 */
package com.pelvelio.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 手写签名板
 * <p>
 * Finger strokes are drawn into an off-screen bitmap the size of the view; save writes that
 * drawing on a white background as a PNG.
 */
public class LinePathView extends View {

    /**
     * The same paint draws the live path in onDraw and the finished strokes baked into
     * cacheBitmap, so both look the same.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Holds every finished stroke; cacheCanvas draws into it. Both stay null until the first
     * onSizeChanged with a positive width and height.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    /**
     * The previous touch point, used by ACTION_MOVE as the control point of the next curve
     * segment.
     */
    private float lastX;
    private float lastY;
    /** Whether anything has been drawn since the view was created or cleared. */
    private boolean isTouched = false;

    public LinePathView(Context context) {
        super(context);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 4 dp, so on a density of 3.0 the stroke is 12 px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero size, so the current bitmap and drawing are kept as
        // they are.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The drawing so far is kept when the view is resized.
        Bitmap old = cacheBitmap;
        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        if (old != null) {
            // Drawn at the origin: when the view shrinks, strokes past the new bounds are cut off;
            // when it grows, the new area stays transparent.
            cacheCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        // The unfinished stroke is drawn on top, because it reaches the bitmap only on ACTION_UP
        // or ACTION_CANCEL.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the stroke.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                // A tap leaves a dot.
                path.lineTo(x + 0.1f, y + 0.1f);
                lastX = x;
                lastY = y;
                isTouched = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the previous and current points, with the previous
                // point as control, which smooths the line; moving from (0,0) to (10,4) ends this
                // segment at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The stroke is committed to the bitmap and the path is reset, so from now on
                // onDraw shows it from the cache alone.
                path.lineTo(x, y);
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                // Other actions, such as a second pointer going down, get View's default handling
                // and cause no redraw.
                return super.onTouchEvent(event);
        }
        invalidate();
        return true;
    }

    /**
     * 是否已签名
     */
    public boolean isSigtn() {
        return isTouched;
    }

    /**
     * 清除签名
     */
    public void clear() {
        path.reset();
        if (cacheCanvas != null) {
            // CLEAR mode sets every pixel to transparent; the bitmap keeps its size.
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        isTouched = false;
        invalidate();
    }

    /**
     * 保存签名: writes the drawing, on white, as a PNG to path (any file there is replaced).
     */
    public void save(String path) throws IOException {
        // With no bitmap (the view was never laid out) the output is a blank white image of at
        // least 1×1 px, since createBitmap rejects zero sizes.
        int w = cacheBitmap != null ? cacheBitmap.getWidth() : Math.max(getWidth(), 1);
        int h = cacheBitmap != null ? cacheBitmap.getHeight() : Math.max(getHeight(), 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked; if the folder is still missing,
            // FileOutputStream throws.
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; a false return becomes an
            // IOException.
            if (!out.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new IOException("签名保存失败");
            }
        } finally {
            // Runs on success and on failure and frees only the temporary bitmap; cacheBitmap is
            // left untouched.
            out.recycle();
        }
    }
}
