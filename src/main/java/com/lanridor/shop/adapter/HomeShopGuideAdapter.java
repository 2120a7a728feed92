/*
 * Puts a title row in front of the item rows, so the row count is always one more than the data
 * size.
 */
package com.lanridor.shop.adapter;

import android.content.Context;

import com.lanridor.shop.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 首页进店必看：第一行为模块标题，之后每行一张图片(pictureUrl)和说明(linkDesignation)
 */
public class HomeShopGuideAdapter extends HomeRecomShopAdapter {
    private final String title;

    public HomeShopGuideAdapter(Context context, List<HashMap<String, Object>> data, String title) {
        super(context, data);
        this.title = title;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // Row 0 is the title, with no image and no price. Row p shows data[p - 1], so three items
        // give rows 0 to 3.
        if (position == 0) {
            holder.bind(null, title, "");
        } else {
            HashMap<String, Object> item = data.get(position - 1);
            holder.bind(MapUtil.getStringInObjectMap(item, "pictureUrl"), MapUtil.getStringInObjectMap(item, "linkDesignation"), "");
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row, the title.
        return data.size() + 1;
    }
}
