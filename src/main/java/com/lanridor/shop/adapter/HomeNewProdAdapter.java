/*
 * Reuses the parent's image, name and price binding and adds a click that passes the row's
 * goodsCommonid to the listener.
 */
package com.lanridor.shop.adapter;

import android.content.Context;
import android.view.View;

import com.lanridor.shop.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 首页新品上架，点击回调商品的goodsCommonid
 */
public class HomeNewProdAdapter extends HomeRecomShopAdapter {
    private OnRecyclerViewItemClickListener listener;

    public HomeNewProdAdapter(Context context, List<HashMap<String, Object>> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // The parent binds goodsImage, goodsName and "¥" plus goodsPrice first; this class only
        // adds the click handling.
        super.onBindViewHolder(holder, position);
        final String goodsCommonid = MapUtil.getStringInObjectMap(data.get(position), "goodsCommonid");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes clicks do nothing. One set later applies to rows already
                // bound.
                if (listener != null) {
                    listener.onItemClick(v, goodsCommonid);
                }
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String goodsCommonid);
    }
}
