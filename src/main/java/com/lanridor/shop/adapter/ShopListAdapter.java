/*
 * Shows shop search results in the shared goods row and passes the tapped ShopListModel to the
 * listener.
 */
package com.lanridor.shop.adapter;

import android.view.View;

import com.lanridor.shop.model.ShopListModel;

/**
 * 店铺搜索结果
 */
public class ShopListAdapter extends GoodsListAdapter<ShopListModel> {
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final ShopListModel model = data.get(position);
        // The store logo goes in the image slot, so a null logo hides the image. The scName value
        // fills the price slot.
        holder.bind(model.getStoreLogo(), model.getStoreName(), model.getScName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set; one set later applies to rows
                // already bound.
                if (listener != null) {
                    listener.onItemClick(v, model);
                }
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ShopListModel data);
    }
}
