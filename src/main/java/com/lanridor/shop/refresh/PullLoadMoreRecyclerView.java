/*
 * Wraps a RecyclerView in a SwipeRefreshLayout: pulling down calls the listener's onRefresh, and
 * scrolling down until the last item shows calls onLoadMore. The loadingMore flag blocks further
 * load-more calls until setPullLoadMoreCompleted clears it, which also stops the refresh spinner,
 * so callers must call it when each load or refresh ends.
 */
package com.lanridor.shop.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉刷新、滑到底部加载更多的列表
 */
public class PullLoadMoreRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private PullLoadMoreListener listener;
    /**
     * True from a load-more trigger until setPullLoadMoreCompleted; if that call never comes, no
     * further load-more fires.
     */
    private boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView);
        addView(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no listener the spinner keeps showing until setRefreshing(false) or
                // setPullLoadMoreCompleted is called.
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // A LinearLayoutManager or subclass must already be set, for example through
                // setLinearLayout; any other manager makes this cast throw on the first scroll.
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // dy > 0 limits triggering to downward scrolls; with 20 items the call fires once
                // position 19 is the last visible one.
                if (dy > 0 && !loadingMore && listener != null
                        && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
                    // Set before calling the listener, so the many scroll events that follow while
                    // loading are ignored.
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 一次刷新或加载结束
     */
    public void setPullLoadMoreCompleted() {
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
