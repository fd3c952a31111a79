/** Stand-in for JPTabBar's JPTabBar: a bottom tab bar kept in step with a ViewPager, with badges. */
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

/**
 * Titles and icons come from the host activity's fields marked {@link Titles}, {@link NorIcons}
 * and {@link SeleIcons}. Child i is the view of tab i. Tapping a tab moves the container to that
 * page; moving the container selects the tab.
 */
public class JPTabBar extends LinearLayout {

    /**
     * Fixed here, since JPTabBar's XML attribute for the normal color is not read.
     */
    private static final int NORMAL_COLOR = 0xFF999999;

    private String[] titles = new String[0];
    private int[] norIcons = new int[0];
    private int[] seleIcons = new int[0];
    private Tab[] tabs = new Tab[0];
    private int selectedColor;
    private Typeface typeface;
    private boolean gradientEnable;
    private boolean pageAnimateEnable;
    private ViewPager container;
    private int selected;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only the theme's colorPrimary sets the selected color: attrs go to LinearLayout alone,
        // so JPTabBar's own XML attributes for colors and sizes have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        selectedColor = a.getColor(0, 0xFF299EE3);
        a.recycle();
        readHostFields(context);
        buildTabs();
    }

    private void readHostFields(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        for (Class<?> c = context.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                boolean title = field.isAnnotationPresent(Titles.class);
                boolean norIcon = field.isAnnotationPresent(NorIcons.class);
                boolean seleIcon = field.isAnnotationPresent(SeleIcons.class);
                if (!title && !norIcon && !seleIcon) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(context);
                    if (title) {
                        titles = (String[]) value;
                    } else if (norIcon) {
                        norIcons = (int[]) value;
                    } else {
                        seleIcons = (int[]) value;
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    // A field that cannot be read leaves that part of the tabs empty.
                }
            }
        }
    }

    private void buildTabs() {
        removeAllViews();
        int count = Math.max(titles.length, Math.max(norIcons.length, seleIcons.length));
        tabs = new Tab[count];
        for (int i = 0; i < count; i++) {
            tabs[i] = new Tab(getContext(), i);
            addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(Math.min(selected, Math.max(count - 1, 0)));
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        buildTabs();
    }

    public void setGradientEnable(boolean enable) {
        this.gradientEnable = enable;
    }

    public void setPageAnimateEnable(boolean enable) {
        this.pageAnimateEnable = enable;
    }

    public void setTabTypeFace(Typeface typeface) {
        this.typeface = typeface;
        for (Tab tab : tabs) {
            tab.title.setTypeface(typeface);
        }
    }

    public void setContainer(ViewPager pager) {
        this.container = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (!gradientEnable || position >= tabs.length) {
                    return;
                }
                if (offset == 0) {
                    // Settled on a page, possibly the one the drag started from.
                    select(position);
                } else if (position + 1 < tabs.length) {
                    tabs[position].setSelectedAlpha(1 - offset);
                    tabs[position + 1].setSelectedAlpha(offset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    public void showBadge(int position, String text, boolean animate) {
        TextView badge = tabs[position].badge;
        badge.setText(text);
        badge.setVisibility(VISIBLE);
        if (animate) {
            badge.setScaleX(0f);
            badge.setScaleY(0f);
            badge.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public void hideBadge(int position) {
        tabs[position].badge.setVisibility(GONE);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setSelectedAlpha(i == position ? 1f : 0f);
        }
    }

    /** One tab: the two icons stacked (selected one on top), the title below, a badge at top right. */
    private class Tab extends FrameLayout {
        final ImageView norIcon;
        final ImageView seleIcon;
        final TextView title;
        final TextView badge;

        Tab(Context context, final int index) {
            super(context);
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            FrameLayout icons = new FrameLayout(context);
            norIcon = new ImageView(context);
            seleIcon = new ImageView(context);
            if (index < norIcons.length) {
                norIcon.setImageResource(norIcons[index]);
            }
            if (index < seleIcons.length) {
                seleIcon.setImageResource(seleIcons[index]);
            }
            icons.addView(norIcon, new LayoutParams(24 * dp, 24 * dp));
            icons.addView(seleIcon, new LayoutParams(24 * dp, 24 * dp));
            column.addView(icons);
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setText(index < titles.length ? titles[index] : "");
            if (typeface != null) {
                title.setTypeface(typeface);
            }
            column.addView(title);
            addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(16 * dp);
            badge.setPadding(4 * dp, 0, 4 * dp, 0);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(8 * dp);
            badge.setBackground(background);
            badge.setVisibility(GONE);
            LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 16 * dp, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = 20 * dp;
            badgeParams.topMargin = 2 * dp;
            addView(badge, badgeParams);

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (container != null) {
                        container.setCurrentItem(index, pageAnimateEnable);
                    } else {
                        select(index);
                    }
                }
            });
        }

        void setSelectedAlpha(float alpha) {
            seleIcon.setAlpha(alpha);
            norIcon.setAlpha(1 - alpha);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            title.setTextColor(selected ? selectedColor : NORMAL_COLOR);
        }
    }
}
