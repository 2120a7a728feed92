/*
 * Inherits the row binding and goodsCommonid click handling of HomeNewProdAdapter without changes.
 */
package com.lanridor.shop.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * 首页热门推荐，与新品上架相同的列表项和点击
 */
public class HomePopRecmAdapter extends HomeNewProdAdapter {

    public HomePopRecmAdapter(Context context, List<HashMap<String, Object>> data) {
        super(context, data);
    }
}
