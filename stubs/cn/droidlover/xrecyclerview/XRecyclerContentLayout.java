/** Stand-in for XRecyclerView's XRecyclerContentLayout: a list under pull-to-refresh with loading, empty and error states. */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shows one of four children at a time: the list (inside a SwipeRefreshLayout), a loading view,
 * an empty view or an error view. Pulling the list down calls the recycler view's refresh listener.
 */
public class XRecyclerContentLayout extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private int state = STATE_CONTENT;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(recyclerView::refresh);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(context);
        FrameLayout loading = new FrameLayout(context);
        loading.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView(loading);
        emptyView = setStateView(null, centeredText(context, "暂无数据"));
        errorView(centeredText(context, "加载失败，点击重试"));
        showContent();
    }

    private static TextView centeredText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View setStateView(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void loadingView(View view) {
        loadingView = setStateView(loadingView, view);
        applyState();
    }

    public void errorView(View view) {
        errorView = setStateView(errorView, view);
        applyState();
    }

    public View getErrorView() {
        return errorView;
    }

    public void showLoading() {
        state = STATE_LOADING;
        applyState();
    }

    public void showContent() {
        state = STATE_CONTENT;
        applyState();
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        applyState();
    }

    public void showError() {
        state = STATE_ERROR;
        applyState();
    }

    /** Shows the list again after new data arrived. */
    public void notifyContent() {
        showContent();
    }

    public void refreshState(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void refreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void applyState() {
        swipeRefreshLayout.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
        show(loadingView, STATE_LOADING);
        show(emptyView, STATE_EMPTY);
        show(errorView, STATE_ERROR);
    }

    private void show(View view, int viewState) {
        if (view != null) {
            view.setVisibility(state == viewState ? VISIBLE : GONE);
        }
    }
}
