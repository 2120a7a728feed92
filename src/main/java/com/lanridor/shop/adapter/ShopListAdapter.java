package com.lanridor.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.shop.model.ShopListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索结果
 */
public class ShopListAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
    private final List<ShopListModel> data = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAllData(List<ShopListModel> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final ShopListModel model = data.get(position);
        holder.bind(holder.itemView.getContext(), model.getStoreLogo(), model.getStoreName(), model.getScName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ShopListModel data);
    }
}
