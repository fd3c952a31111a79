/** Stand-in for XUI's TabSegment: a row of text tabs with an underline on the selected one, count signs, and an optional ViewPager link. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabSegment extends HorizontalScrollView {

    private static final int MODE_SCROLLABLE = 0;
    /**
     * Tabs share the width equally.
     */
    public static final int MODE_FIXED = 1;

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private int mMode = MODE_FIXED;
    private int mSelectedIndex = -1;
    private int mSelectedColor = Color.BLUE;
    private long mLastClickTime;
    private int mLastClickIndex = -1;
    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != mSelectedIndex) {
                selectTab(position);
            }
        }
    };

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        // Apart from HorizontalScrollView's own attributes, attrs is ignored here, unlike XUI's
        // TabSegment, which reads its mode, colours and indicator settings from its layout
        // attributes; this stub fixes those looks in code and takes the selected colour from the
        // theme's colorPrimary.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            mSelectedColor = value.data;
        }
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public TabSegment addTab(Tab tab) {
        mTabs.add(tab);
        notifyDataChanged();
        return this;
    }

    /**
     * Removes every tab; nothing is selected afterwards.
     */
    public void reset() {
        mTabs.clear();
        mSelectedIndex = -1;
        notifyDataChanged();
    }

    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    /**
     * Rebuilds the tab views from the tabs.
     */
    public void notifyDataChanged() {
        mContainer.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            Tab tab = mTabs.get(i);
            FrameLayout item = new FrameLayout(getContext());
            item.setPadding(dp(12), 0, dp(12), 0);

            tab.titleView = new TextView(getContext());
            tab.titleView.setText(tab.text);
            tab.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.titleView.setGravity(Gravity.CENTER);
            tab.titleView.setPadding(0, dp(12), 0, dp(12));
            item.addView(tab.titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            tab.indicator = new View(getContext());
            tab.indicator.setBackgroundColor(mSelectedColor);
            item.addView(tab.indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    dp(2), Gravity.BOTTOM));

            tab.signView = new TextView(getContext());
            tab.signView.setTextColor(Color.WHITE);
            tab.signView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tab.signView.setGravity(Gravity.CENTER);
            tab.signView.setMinWidth(dp(16));
            tab.signView.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable sign = new GradientDrawable();
            sign.setColor(Color.RED);
            sign.setCornerRadius(dp(8));
            tab.signView.setBackground(sign);
            item.addView(tab.signView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    dp(16), Gravity.TOP | Gravity.END));
            updateSign(tab);

            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            LinearLayout.LayoutParams lp = mMode == MODE_SCROLLABLE
                    ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            mContainer.addView(item, lp);
        }
        if (mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = -1;
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            if (tab.titleView == null) {
                continue;
            }
            boolean selected = i == mSelectedIndex;
            tab.titleView.setTextColor(selected ? mSelectedColor : Color.DKGRAY);
            tab.indicator.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    private static void updateSign(Tab tab) {
        if (tab.signView == null) {
            return;
        }
        if (tab.signCount < 0) {
            tab.signView.setVisibility(GONE);
        } else {
            tab.signView.setText(tab.signCount > 99 ? "99+" : String.valueOf(tab.signCount));
            tab.signView.setVisibility(VISIBLE);
        }
    }

    private void onTabClick(int index) {
        long now = SystemClock.uptimeMillis();
        boolean doubleTap = index == mLastClickIndex && now - mLastClickTime < ViewConfiguration.getDoubleTapTimeout();
        mLastClickIndex = index;
        mLastClickTime = now;
        if (doubleTap && index == mSelectedIndex) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onDoubleTap(index);
            }
            return;
        }
        selectTab(index);
    }

    /**
     * Selects a tab (and the linked pager's page), telling the listeners; an index without a tab
     * is ignored.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        List<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (index == mSelectedIndex) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(index);
            }
            return;
        }
        int previous = mSelectedIndex;
        mSelectedIndex = index;
        updateSelection();
        if (previous >= 0) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(index);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index
                && mViewPager.getAdapter() != null && index < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(index);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Links to a pager: swiping selects the tab and selecting a tab turns the page. With
     * useAdapterTitle the tabs are replaced by the adapter's page titles.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // The adapter's titles are copied only once here. Unlike XUI's TabSegment, whose
        // two-argument setupWithViewPager also watches the adapter and rebuilds the tabs when its
        // data changes, this stub registers no adapter observer, so later adapter changes leave
        // the tabs as they were.
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            mSelectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                mTabs.add(new Tab(title == null ? "" : title));
            }
            notifyDataChanged();
        }
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * Shows a count sign on a tab.
     */
    public void showSignCountView(Context context, int index, int count) {
        if (index >= 0 && index < mTabs.size()) {
            Tab tab = mTabs.get(index);
            tab.signCount = Math.max(count, 0);
            updateSign(tab);
        }
    }

    public void hideSignCountView(int index) {
        if (index >= 0 && index < mTabs.size()) {
            Tab tab = mTabs.get(index);
            tab.signCount = -1;
            updateSign(tab);
        }
    }

    /**
     * One tab: its text and count sign.
     */
    public static class Tab {
        private final CharSequence text;
        private int signCount = -1;
        private TextView titleView;
        private TextView signView;
        private View indicator;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
