/*
 * Handles pull gestures over a single scrollable child. A pull down with the child at its top, or
 * a pull up with the child at its bottom and loadMore on, is intercepted; the child then follows
 * the finger at half speed, and on release the listener hears refresh, cancel or load more
 * depending on the distance. The refreshing and loadingMore flags stop new gestures until
 * finishRefresh or finishRefreshLoadMore clears them.
 */
package com.lanridor.shop.refresh.refreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包裹一个可滚动的子布局：在顶部下拉刷新，在底部上拉加载更多
 */
public class MaterialRefreshLayout extends FrameLayout {
    private final int touchSlop;
    /**
     * 70dp in pixels; at density 3.0 a release must be more than 210px from the down point to
     * count.
     */
    private final float triggerDistance;
    private MaterialRefreshListener listener;
    private boolean loadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 70 * getResources().getDisplayMetrics().density;
    }

    /**
     * 下拉时的样式，只有一种
     */
    public void setSunStyle(boolean sunStyle) {
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downY is recorded on every down event, so onTouchEvent measures dy from the start of
            // the gesture.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            View child = getChildAt(0);
            // Takes over only past touchSlop, so taps and small moves still reach the child; with
            // a slop of 16, a 20px pull down with the child at its top is intercepted.
            return dy > touchSlop && !child.canScrollVertically(-1)
                    || dy < -touchSlop && loadMore && !child.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View child = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                child.setTranslationY(dy / 2);
                // Fires on every move event with a positive dy, not once per gesture.
                if (dy > 0 && listener != null) {
                    listener.onRefreshing(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset before the listener check so the child springs back even when no listener
                // is set.
                child.setTranslationY(0);
                if (listener == null) {
                    break;
                }
                // Checked in order: a dy past the trigger refreshes, any other positive dy
                // cancels, and only a negative dy past the trigger with loadMore on loads more; a
                // short pull up does nothing.
                if (dy > triggerDistance) {
                    refreshing = true;
                    listener.onRefresh(this);
                } else if (dy > 0) {
                    listener.onRefreshCancel(this);
                } else if (-dy > triggerDistance && loadMore) {
                    loadingMore = true;
                    listener.onRefreshLoadMore(this);
                }
                break;
        }
        // Returning true keeps the remaining events of an intercepted gesture coming here.
        return true;
    }
}
