/*
 * Shows each keyword as a single text line and passes the tapped keyword to the listener. The list
 * it shows is the caller's own list, not a copy.
 */
package com.lanridor.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索历史，点击回调该关键词
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    /**
     * Shared with the caller by reference. A null list makes getItemCount throw, so the list must
     * be non-null.
     */
    private List<String> data;
    private OnRecyclerViewItemClickListener listener;

    public SearchHistoryAdapter(Context context, List<String> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataChanged(List<String> data) {
        // Swaps in the new list reference and redraws every row; the old list is left untouched.
        this.data = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        // This empties the caller's list as well, because the adapter holds no copy of it.
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the platform's one-line layout, whose TextView has the id android.R.id.text1.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The keyword is captured at bind time, so the click reports this row's text. A null
        // listener makes the click do nothing.
        final String record = data.get(position);
        holder.text.setText(record);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, record);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }
}
