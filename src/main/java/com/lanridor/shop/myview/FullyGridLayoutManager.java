/*
 * Grid layout manager with auto-measure on, so a RecyclerView nested in a scroll view takes the
 * height of its content.
 */
package com.lanridor.shop.myview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌套在滚动布局中、按全部内容测量高度的网格
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
