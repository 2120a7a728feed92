/*
 * Shows goods search results with their image, name and both prices, and passes the whole tapped
 * model to the listener.
 */
package com.lanridor.shop.adapter;

import android.content.Context;
import android.view.View;

import com.lanridor.shop.model.SearchResult_ALLModel;

/**
 * 商品搜索结果
 */
public class SearchResultItemAdapter extends GoodsListAdapter<SearchResult_ALLModel> {
    private OnRecyclerViewItemClickListener listener;

    /**
     * The list starts empty and is filled through addAllData. The context argument is not kept.
     */
    public SearchResultItemAdapter(Context context) {
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final SearchResult_ALLModel model = data.get(position);
        // Current price first, then market price. For example, 9.9 and 19.9 give "¥9.9  ¥19.9".
        holder.bind(model.getGoodsImage(), model.getGoodsName(),
                "¥" + model.getGoodsPrice() + "  ¥" + model.getGoodsMarketprice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is captured at bind time, so the click reports this row's model. With
                // no listener the click is ignored.
                if (listener != null) {
                    listener.onItemClick(v, model);
                }
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, SearchResult_ALLModel data);
    }
}
