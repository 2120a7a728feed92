/*
 * Linear layout manager with auto-measure on, so a RecyclerView nested in a scroll view measures
 * all its items.
 */
package com.lanridor.shop.myview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在滚动布局中、按全部内容测量的列表
 */
public class MyFullyLinearLayoutManager extends LinearLayoutManager {

    public MyFullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
