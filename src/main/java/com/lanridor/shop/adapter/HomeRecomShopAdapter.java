/*
 * Binds each map row to an image, a name and a yuan price, and is the parent of most home-page
 * adapters.
 */
package com.lanridor.shop.adapter;

import android.content.Context;

import com.lanridor.shop.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 首页猜你喜欢的商品（goodsImage、goodsName、goodsPrice）
 */
public class HomeRecomShopAdapter extends GoodsListAdapter<HashMap<String, Object>> {

    public HomeRecomShopAdapter(Context context, List<HashMap<String, Object>> data) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // are not shown. No notify is needed because nothing observes a new adapter.
        this.data.addAll(data);
    }

    public void notifyDataChanged(List<HashMap<String, Object>> list) {
        // Clears then adds, so the single notify in addAllData redraws the list with only the new
        // rows.
        data.clear();
        addAllData(list);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        HashMap<String, Object> item = data.get(position);
        holder.bind(MapUtil.getStringInObjectMap(item, "goodsImage"), MapUtil.getStringInObjectMap(item, "goodsName"),
                "¥" + MapUtil.getStringInObjectMap(item, "goodsPrice"));
    }
}
