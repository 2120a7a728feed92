/*
 * Base for the goods-style lists: it owns a private list of rows and creates a GoodsViewHolder for
 * every row, whatever the view type. Subclasses only decide how a row is bound.
 */
package com.lanridor.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 以GoodsViewHolder显示的列表的数据
 */
public abstract class GoodsListAdapter<M> extends RecyclerView.Adapter<GoodsViewHolder> {
    protected final List<M> data = new ArrayList<>();

    public void clearData() {
        // Both mutators refresh the whole list. Passing null to addAllData throws before any
        // notification is sent.
        data.clear();
        notifyDataSetChanged();
    }

    public void addAllData(List<M> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
