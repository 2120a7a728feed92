/*
 * Lays every adapter item into one inner LinearLayout inside a horizontal scroll view, with no
 * view recycling, and rebuilds all items whenever the adapter reports a data change. Item clicks
 * go to an AdapterView.OnItemClickListener with a null parent view.
 */
package com.lanridor.shop.myview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向滚动的列表，数据变化时重建子项
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout container;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Calling notifyDataSetChanged on the adapter lands here and rebuilds the whole row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillItems();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The listener is read at click time, so one set after setAdapter still applies to items
        // already built.
        this.onItemClickListener = listener;
    }

    private void fillItems() {
        // Removing the old children first keeps each rebuild from appending to the previous items;
        // a null convertView makes the adapter create each view fresh.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes null as the AdapterView, so listeners must not use their parent
                        // argument; position is the index captured for this item.
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            container.addView(item);
        }
    }
}
