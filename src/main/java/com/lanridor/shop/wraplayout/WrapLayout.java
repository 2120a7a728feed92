/*
 * ViewGroup that places children left to right and starts a new row when the next child would pass
 * the available width, leaving spacing pixels between items and between rows. onMeasure computes
 * each child's top-left corner into positions, plus the total height. onLayout only replays those
 * stored corners, so it depends on a measure pass after the last change to the children.
 * setOnItemClickListener attaches to the children present when it is called.
 */
package com.lanridor.shop.wraplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的流式布局，子项之间留spacing像素
 */
public class WrapLayout extends ViewGroup {
    private final int spacing;
    /**
     * onMeasure算出的每个子项的左上角
     */
    private final List<int[]> positions = new ArrayList<>();

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels, e.g. 20 px at density 2.
        spacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width left for children after horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        positions.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 keeps a child wider than the row from leaving an empty row before it. Example:
            // maxWidth 300, spacing 20, widths 120, 150, 100: x goes 0, 140, 310, and 310 + 100 >
            // 300 wraps the third child.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            positions.add(new int[]{getPaddingLeft() + x, getPaddingTop() + y});
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Width is the full spec size; height is the last row's top plus its tallest child plus
        // padding, so with no children it is just the padding, fitted to the spec by resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] p = positions.get(i);
            child.layout(p[0], p[1], p[0] + child.getMeasuredWidth(), p[1] + child.getMeasuredHeight());
        }
    }

    /**
     * 点击第position个子项时回调
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the child's index when the listener was attached; children
                    // added later get no listener.
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
