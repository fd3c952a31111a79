/** Stand-in for XRecyclerView's XRecyclerView: a RecyclerView with pull-to-refresh hooks and paged load-more. */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Load-more fires once when the list is scrolled to its end and {@link #setPage} said that the page
 * shown is not the last one. The listener then gets the number of the next page.
 */
public class XRecyclerView extends RecyclerView {

    private OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;
    private LoadMoreFooter loadMoreFooter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        return this;
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.onRefreshAndLoadMoreListener = listener;
    }

    /**
     * Shows a text line under the last row while a page loads, and once the last page is shown.
     */
    public XRecyclerView useDefLoadMoreView() {
        if (loadMoreFooter == null) {
            loadMoreFooter = new LoadMoreFooter();
            addItemDecoration(loadMoreFooter);
        }
        return this;
    }

    /**
     * Records the page just shown and the number of pages; load-more stays off once current reaches
     * total.
     */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.loadingMore = false;
        refreshFooter();
    }

    /** Called by the content layout when the user pulls to refresh. */
    void refresh() {
        loadingMore = false;
        if (onRefreshAndLoadMoreListener != null) {
            onRefreshAndLoadMoreListener.onRefresh();
        }
    }

    private void loadMore() {
        if (loadingMore || onRefreshAndLoadMoreListener == null || currentPage >= totalPage) {
            return;
        }
        loadingMore = true;
        refreshFooter();
        onRefreshAndLoadMoreListener.onLoadMore(currentPage + 1);
    }

    private void refreshFooter() {
        if (loadMoreFooter != null) {
            // Posted: decorations cannot be invalidated while a scroll or layout is running.
            post(this::invalidateItemDecorations);
        }
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    /** Footer line drawn below the last row: "loading" or "no more". */
    private class LoadMoreFooter extends ItemDecoration {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int height;

        LoadMoreFooter() {
            float density = getResources().getDisplayMetrics().density;
            height = (int) (40 * density);
            paint.setColor(Color.GRAY);
            paint.setTextSize(13 * density);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        private String text() {
            if (loadingMore) {
                return "正在加载...";
            }
            return currentPage >= totalPage && currentPage > 1 ? "没有更多数据了" : null;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position != NO_POSITION && position == state.getItemCount() - 1 && text() != null) {
                outRect.bottom = height;
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            String text = text();
            if (text == null || parent.getChildCount() == 0) {
                return;
            }
            View last = parent.getChildAt(parent.getChildCount() - 1);
            if (parent.getChildAdapterPosition(last) != state.getItemCount() - 1) {
                return;
            }
            float y = last.getBottom() + height / 2f - (paint.descent() + paint.ascent()) / 2f;
            c.drawText(text, parent.getWidth() / 2f, y, paint);
        }
    }
}
