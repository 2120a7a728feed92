/*
 * Binds menu entries from their pictureUrl and linkDesignation keys and leaves the price slot
 * empty. On a click it passes the entry's associationType, id, pictureLink and title to the
 * listener.
 */
package com.lanridor.shop.adapter;

import android.content.Context;
import android.view.View;

import com.lanridor.shop.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 首页菜单：图标(pictureUrl)和名称(linkDesignation)，点击回调跳转类型与参数
 */
public class HomeMenuAdapter extends HomeRecomShopAdapter {
    private OnRecyclerViewItemClickListener listener;

    public HomeMenuAdapter(Context context, List<HashMap<String, Object>> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // The parent's binding is not called, so the goodsImage, goodsName and goodsPrice keys
        // play no part in a menu row.
        HashMap<String, Object> item = data.get(position);
        // The values are captured at bind time, so a click reports this row's data even if the
        // list changes later, until the row is rebound.
        final String associationType = MapUtil.getStringInObjectMap(item, "associationType");
        final String id = MapUtil.getStringInObjectMap(item, "id");
        final String pictureLink = MapUtil.getStringInObjectMap(item, "pictureLink");
        final String title = MapUtil.getStringInObjectMap(item, "linkDesignation");
        holder.bind(MapUtil.getStringInObjectMap(item, "pictureUrl"), title, "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so it can be set after rows are
                // bound. With no listener the click is ignored.
                if (listener != null) {
                    listener.onItemClick(v, associationType, id, pictureLink, title);
                }
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String associationType, String id, String pictureLink, String title);
    }
}
