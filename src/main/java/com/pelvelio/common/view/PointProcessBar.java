/*
 * Draws a row of step markers. show copies the node names and checked indexes, then asks for a new
 * layout and a redraw. onMeasure sets the height to one dot plus one line of text, and onDraw
 * places each node at the centre of an equal cell. A connecting line counts as checked only when
 * the nodes at both of its ends are checked, so the checked indexes need not be contiguous.
 */
package com.pelvelio.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 节点进度条
 * <p>
 * One dot per node, spread evenly across the width and joined by a line, with the node's name
 * under it. Checked nodes, and the line between two checked nodes, are blue; the rest are grey.
 */
public class PointProcessBar extends View {

    private static final int COLOR_CHECKED = Color.parseColor("#46A3FF");
    private static final int COLOR_UNCHECKED = Color.parseColor("#C8C8CC");
    private static final int TEXT_CHECKED = Color.parseColor("#46A3FF");
    private static final int TEXT_UNCHECKED = Color.parseColor("#7E7E81");

    /**
     * The view owns these copies, so changing the caller's collections after show has no effect.
     */
    private final List<String> nodes = new ArrayList<>();
    private final Set<Integer> checked = new HashSet<>();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float radius;
    private final float lineWidth;
    private final float textGap;

    public PointProcessBar(Context context) {
        this(context, null);
    }

    public PointProcessBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointProcessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        lineWidth = 2 * density;
        textGap = 6 * density;
        linePaint.setStrokeWidth(lineWidth);
        dotPaint.setStyle(Paint.Style.FILL);
        // Uses scaledDensity, so the labels follow the user's font size setting.
        textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the node names; the indexes in checked are highlighted.
     */
    public void show(List<String> nodes, Set<Integer> checked) {
        this.nodes.clear();
        // A null argument leaves that collection empty; with no nodes, onDraw draws nothing.
        if (nodes != null) {
            this.nodes.addAll(nodes);
        }
        this.checked.clear();
        if (checked != null) {
            this.checked.addAll(checked);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height is top padding, dot diameter, gap, one text line and bottom padding: a radius
        // of 12, a gap of 12 and a 30 px text line give 66 px plus padding. The width takes the
        // size the parent offers, under both AT_MOST and EXACTLY.
        int wanted = (int) Math.ceil(getPaddingTop() + radius * 2 + textGap + (fm.descent - fm.ascent) + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = nodes.size();
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Each node sits in the middle of an equal share of the width.
        float cell = width / count;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count - 1; i++) {
            float x1 = left + cell * i + cell / 2;
            float x2 = x1 + cell;
            linePaint.setColor(checked.contains(i) && checked.contains(i + 1) ? COLOR_CHECKED : COLOR_UNCHECKED);
            // The line stops one radius short of each centre, so it meets the edge of each dot
            // instead of crossing it.
            canvas.drawLine(x1 + radius, cy, x2 - radius, cy, linePaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting it puts the top of the text one textGap below the
        // bottom of the dots.
        float textBaseline = cy + radius + textGap - fm.ascent;
        for (int i = 0; i < count; i++) {
            float cx = left + cell * i + cell / 2;
            boolean on = checked.contains(i);
            dotPaint.setColor(on ? COLOR_CHECKED : COLOR_UNCHECKED);
            canvas.drawCircle(cx, cy, radius, dotPaint);
            textPaint.setColor(on ? TEXT_CHECKED : TEXT_UNCHECKED);
            String name = nodes.get(i);
            // A null name is drawn as empty text, and its dot is still drawn.
            canvas.drawText(name == null ? "" : name, cx, textBaseline, textPaint);
        }
    }
}
