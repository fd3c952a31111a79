/*
 * Draws a horizontal node progress bar: a gray groove, one white circle with a caption per node
 * spaced evenly along it, a blue bar with a half-circle cap that covers `ratio` of the groove, and
 * blue circles over the first `index` nodes. Sizes are pixel values designed for density 3 and
 * scaled by `dn`. The geometry fields `viewWidth`, `viewHeight` and `maxProgressWidth` are filled
 * in only by `run()` or the runnable in `setTextArr`. Both are posted to the UI queue so that they
 * read the size after layout. Callers change the state through `setProgressAndIndex`,
 * `setProgressByNode` or `setProgressOnly`, which update `ratio` (and, except `setProgressOnly`,
 * `index`) and then redraw.
 */
package com.pelvelio.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.pelvelio.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义节点接单进度条<br/>
 * params: 进度值<br/>
 */
public class ReceiveNodeProgressBar extends View implements Runnable {
    /**
     * Fraction of `maxProgressWidth` that is painted blue; `draw()` multiplies the groove width by
     * it to get the blue bar's width.
     */
    private double ratio = 0;
    private int viewWidth, viewHeight;//视图宽高

    private int offX, offY, maxProgressWidth;//进度条的偏移量和最大宽度（场景：默认偏移量作为左侧padding居中）
    private List<BitmapDrawable> list_whitecircle, list_bluecircle;//白色图标，蓝色图标
    private BitmapDrawable db_empty;
    private BitmapDrawable db_blue, db_blue_half_circle;
    private int r_white, r_blue; //白色和蓝色的直径
    private int whiteProgressHeight;//白色进度的高度
    private int blueProgressHeight;//蓝色进度的高度
    private int half_blueWidth;//蓝色头部宽度
    private String textColor; //描述文字颜色
    private String textColorNotEnabled; //未到达节点的描述文字颜色
    private int textSize; //描述文字大小
    private int offTextY; //描述文字Y偏移
    private int offWhiteCirle_y; //白色图标Y偏移
    private int offWhiteRect_y; //白色进度底部Y偏移
    /**
     * Count of reached nodes: `draw()` colors the first `index` captions with `textColor` and
     * covers those nodes with blue icons.
     */
    private int index; //到达节点
    private int count; //节点总个数
    private String[] textArr; //节点描述文字
    DisplayMetrics metrics = new DisplayMetrics();//屏幕尺寸
    private float dn = 1;//像素密度

    private Paint paint;


    /**
     * The context must be an `Activity`, because the cast below throws `ClassCastException` for
     * any other context.
     */
    public ReceiveNodeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Divisor that turns density-3 pixel values into this screen's pixels; at density 3 it is
        // 1, at density 2 it is 1.5.
        dn = 3 / metrics.density;
        ratio = 0;//默认不显示任何进度
        textArr = new String[]{"填写信息", "接车确认"};
        count = textArr.length;//默认两个节点(不接单状态)
        index = 0;//默认0，可根据传入的进度来计算(或另外传节点位置,不以进度占比来划分节点)
        // Each size below is divided by `dn`, so at density 2 `offX` becomes `(int)(50 / 1.5) =
        // 33` and `r_white` becomes 50.
        offX = (int) (50 / dn);
        offY = (int) (70 / dn);
        offTextY = (int) (65 / dn);
        offWhiteCirle_y = (int) (-3 / dn);
        offWhiteRect_y = (int) (-2 / dn);
        paint = new Paint();
        r_white = (int) (76 / dn);//白色大圆
        r_blue = (int) (56 / dn);//蓝色大圆
        whiteProgressHeight = (int) (30 / dn);
        blueProgressHeight = (int) (16 / dn);
        textColor = "#46A3FF";
        textColorNotEnabled = "#7E7E81";
        textSize = (int) (32 / dn);
        half_blueWidth = (int) (12 / dn);
        init();
    }

    /**
     * Performs the same setup as the XML constructor and also needs an `Activity` context.
     */
    public ReceiveNodeProgressBar(Context context) {
        super(context);
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        dn = 3 / metrics.density;
        ratio = 0;//默认不显示任何进度
        textArr = new String[]{"填写信息", "接车确认"};
        count = textArr.length;//默认两个节点(不接单状态)
        index = 0;//默认0，可根据传入的进度来计算(或另外传节点位置,不以进度占比来划分节点)
        offX = (int) (50 / dn);
        offY = (int) (70 / dn);
        offTextY = (int) (65 / dn);
        offWhiteCirle_y = (int) (-3 / dn);
        offWhiteRect_y = (int) (-2 / dn);
        paint = new Paint();
        r_white = (int) (76 / dn);//白色大圆
        r_blue = (int) (56 / dn);//蓝色大圆
        whiteProgressHeight = (int) (30 / dn);
        blueProgressHeight = (int) (16 / dn);
        textColor = "#46A3FF";
        textColorNotEnabled = "#7E7E81";
        textSize = (int) (32 / dn);
        half_blueWidth = (int) (12 / dn);
        init();
    }

    public String[] getTextArr() {
        return textArr;
    }

    //设置节点描述，更新count并重新初始化
    public void setTextArr(String[] textArr) {
        // `count` follows the new array length, and `init()` rebuilds one white and one blue icon
        // per caption, so every node index in `draw()` has a caption.
        this.textArr = textArr;
        count = textArr.length;
        init();
        // Recomputes the geometry after pending layout, in the same way as `run()`.
        post(new Runnable() {
            @Override
            public void run() {
                viewWidth = getWidth();
                viewHeight = getHeight();
                maxProgressWidth = viewWidth - r_white - offX * 2;

                invalidate();
            }
        });

    }

    //仅设置进度条
    public void setProgressOnly(int progress) {
        // Only `ratio` changes, so 50 fills exactly half the groove, while node colors keep the
        // current `index`.
        ratio = (progress / 100.0);
        invalidate();
    }

    //设置节点[1,2],初始值0节点
    public void setProgressByNode(double node) {
        // Posted so that the calculation runs on the UI queue after runnables already queued, such
        // as the size update that `init()` posted.
        post(new Runnable() {
            @Override
            public void run() {
                // Node 1 maps to progress 1, not 0, so `setProgressAndIndex` marks the first node
                // as reached instead of taking its reset branch.
                int progress = 1;
                if (node != 1) {
                    // With 3 nodes, node 2 gives `(int)(50.0 * 1) = 50` and node 3 gives 100;
                    // `count` must be at least 2 or the step is infinite.
                    progress = (int) ((100.0 / ((count - 1) * 1.0)) * (node - 1));//判断进度
                }
                setProgressAndIndex(progress);
            }
        });
    }

    //根据进度，设置进度及节点
    public void setProgressAndIndex(int progress) {
        // Zero clears all blue: no bar and no reached node.
        if (progress == 0) {
            index = 0;
            ratio = 0;
            invalidate();
            return;
        }
        //进度条宽度减去(节点总个数-1)个白色大圆宽度
        int maxProgressWidthExceptPaddingAndCircleAndJianju;
        int maxProgressWidthExceptPaddingAndCircle;
        //当前节点之前的进度占比（半个大圆加上之前每个大圆的宽度）
        double minRatio;

        // Width left for bar segments once the white circles are taken out; for example, with
        // `maxProgressWidth` 824, `r_white` 76 and 3 nodes this is 824 - 152 = 672.
        maxProgressWidthExceptPaddingAndCircle = (maxProgressWidth - r_white * (count - 1));
        maxProgressWidthExceptPaddingAndCircleAndJianju = maxProgressWidthExceptPaddingAndCircle;
        // Integer division by the per-node step; with 3 nodes the step is 50, so progress 1 to 49
        // gives index 1, 50 to 99 gives 2 and 100 gives 3. With one node, `count - 1` is 0 and
        // this throws `ArithmeticException`.
        index = progress / (100 / (count - 1)) + 1;
        // Half a white circle plus one whole circle for each earlier node: for index 2 with the
        // numbers above this is 38/824 + 76/824, about 0.138.
        minRatio = ((r_white / 2 * 1.0) / maxProgressWidth) + 2 * (r_white / 2 * 1.0 / maxProgressWidth) * (index - 1);

        // Before the last node, the bar grows with progress: for progress 50 the ratio is 0.138 +
        // (672/824) * 0.5, about 0.546, so roughly 450 px of the 824-px groove is blue.
        if (index != count) {
            ratio = minRatio + (maxProgressWidthExceptPaddingAndCircleAndJianju * 1.0 / maxProgressWidth) * (progress / 100.0);
            // Progress that is a multiple of 100 fills the whole bar.
            if (progress % 100 == 0) {
                ratio = 1;
            }
        } else {
            ratio = 1;
        }
        invalidate();
    }

    private void init() {
        // Re-reads the display metrics so that `dn` matches the current screen before the icons
        // are rebuilt.
        metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("lxz", metrics.density + "");
        dn = 3 / metrics.density;
        list_whitecircle = new ArrayList<>();
        list_bluecircle = new ArrayList<>();
        // One icon pair per node, so this must run after `count` is set; `setCount` alone does not
        // rebuild these lists.
        for (int i = 0; i < count; i++) {
            //默认节点都是白色图标
            BitmapDrawable db = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.progress_white_circle));

            list_whitecircle.add(db);

            //到达的节点是蓝色图标
            BitmapDrawable db_blue = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.progress_blue_circle));
            list_bluecircle.add(db_blue);

        }
        //初始化进度条3个图片
        db_blue_half_circle = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.progress_blue_half_circle));
        db_empty = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.progress_whtie_groove));
        db_blue = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.progress_blue_groove));
        // `getWidth()` is still 0 before layout, so the geometry update is deferred to `run()`
        // through the view's message queue.
        post(this);

    }

    @Override
    public void run() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Leaves `offX` plus half a white circle on each side, so the end nodes drawn at both ends
        // of the groove still fit in the view.
        maxProgressWidth = viewWidth - r_white - offX * 2;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Left edge of the groove, equal to `offX + r_white / 2`; with a 1000-px view and the
        // density-3 sizes this is (1000 - 824) / 2 = 88.
        int progressX_offset = (int) ((viewWidth - maxProgressWidth) / 2.0);

        canvas.drawColor(Color.TRANSPARENT);

        //绘制进度条
        //---------------------------------------------------------------------------------------------
        drawRect(canvas, db_empty, viewWidth / 2, offY + (r_white / 2) + offWhiteRect_y, maxProgressWidth, whiteProgressHeight);

        //绘制节点及描述文字
        //---------------------------------------------------------------------------------------------
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        for (int i = 0, n = list_whitecircle.size(); i < n; i++) {
            BitmapDrawable bd_white = list_whitecircle.get(i);
            // Nodes are spaced evenly from the left edge to the right edge of the groove; the
            // integer step (824 / 2 = 412) can leave the last node a pixel or so short.
            int posX = progressX_offset + (maxProgressWidth / (count - 1) * i);
            int posY = offY + offWhiteCirle_y + (r_white / 2);
            drawCircle(canvas, bd_white, posX, posY, r_white);
            String word = textArr[i];//描述文字
            // Captions of reached nodes use the highlight color, and the rest use the gray color.
            if (i < index) {
                paint.setColor(Color.parseColor(textColor));
            } else {
                paint.setColor(Color.parseColor(textColorNotEnabled));
            }
            float textWidth = paint.measureText(word);
            canvas.drawText(word, posX - textWidth / 2, posY + offTextY, paint);
        }

        //绘制蓝色进度
        //---------------------------------------------------------------------------------------------
        drawRect(canvas, db_blue, progressX_offset + (int) (((maxProgressWidth * ratio) / 2)), offY + (r_white / 2), (int) (maxProgressWidth * ratio), blueProgressHeight);

        //绘制半个圆的蓝色
        if (ratio > 0) {
            // The cap's center is half its width beyond the blue bar's right end, so its left edge
            // meets the end of the bar.
            drawRect(canvas, db_blue_half_circle, progressX_offset + (int) ((maxProgressWidth * ratio) / 2) + (int) (maxProgressWidth * ratio) / 2 + half_blueWidth / 2, (r_white / 2) + offY, half_blueWidth, blueProgressHeight);
        }
        //绘制蓝色图标
        for (int i = 0; i < index; i++) {
            // Blue icons are smaller than the white ones and sit at the same x, so each reached
            // node shows a white ring around a blue center.
            BitmapDrawable bd_blue = list_bluecircle.get(i);

            int posX = progressX_offset + (maxProgressWidth / (count - 1) * i);
            int posY = offY + (r_white / 2);
            drawCircle(canvas, bd_blue, posX, posY, r_blue);
        }
    }

    /**
     * 绘制正方形/矩形，（基于指定中心坐标点）
     *
     * @param canvas   画板
     * @param drawable 待绘制的图片
     * @param posX     左右坐标（中心点）
     * @param posY     上下坐标（中心点）
     * @param width    宽度
     * @param height   高度
     */
    public void drawRect(Canvas canvas, Drawable drawable, int posX, int posY, int width, int height) {
        // Bounds are centered on `(posX, posY)`; an odd size loses a pixel, so a width of 5 gives
        // half 2 and only 4 px of bounds.
        int half_w = width / 2;
        int half_h = height / 2;
        drawable.setBounds(posX - half_w, posY - half_h, posX + half_w, posY + half_h);
        drawable.draw(canvas);
    }

    /**
     * 绘制正圆
     *
     * @param canvas 画板
     * @param posX   左右坐标（中心点）
     * @param posY   上下坐标（中心点）
     * @param width  直径
     */
    public void drawCircle(Canvas canvas, Drawable drawable, int posX, int posY, int width) {
        // Square bounds of side `width`, centered on the point, with the same odd-size rounding as
        // `drawRect`.
        int half_w = width / 2;
        drawable.setBounds(posX - half_w, posY - half_w, posX + half_w, posY + half_w);
        drawable.draw(canvas);
    }

    /**
     * Places the text so that its left edge sits half of `dis_width` left of `posX` and its
     * baseline sits half of `dis_height` below `posY`.
     */
    public void drawText(Canvas canvas, Paint paint, String strName, int posX, int posY, int dis_width, int dis_height) {
        int half_w = dis_width / 2;
        int half_h = dis_height / 2;
        canvas.drawText(strName, posX - half_w, posY + half_h, paint);
    }

    public double getRatio() {
        return ratio;
    }

    /**
     * Does not redraw; the new value shows on the next invalidation.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getCount() {
        return count;
    }

    /**
     * Changes only the field: node spacing in `draw()` uses it at once, but the icon lists keep
     * the size from the last `init()`.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Does not redraw, and `draw()` reads blue icons 0 to `index - 1`, so the value must not
     * exceed the number of nodes.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
