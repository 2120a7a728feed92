package com.lanridor.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.shop.model.SearchResult_ALLModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索结果
 */
public class SearchResultItemAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
    private final Context context;
    private final List<SearchResult_ALLModel> data = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public SearchResultItemAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAllData(List<SearchResult_ALLModel> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final SearchResult_ALLModel model = data.get(position);
        holder.bind(context, model.getGoodsImage(), model.getGoodsName(),
                "¥" + model.getGoodsPrice() + "  ¥" + model.getGoodsMarketprice());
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
        void onItemClick(View view, SearchResult_ALLModel data);
    }
}
