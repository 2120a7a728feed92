package com.lanridor.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanridor.shop.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 首页猜你喜欢的商品（goodsImage、goodsName、goodsPrice）
 */
public class HomeRecomShopAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
    protected Context context;
    protected List<HashMap<String, Object>> data;

    public HomeRecomShopAdapter(Context context, List<HashMap<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    public void notifyDataChanged(List<HashMap<String, Object>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        HashMap<String, Object> item = data.get(position);
        holder.bind(context, MapUtil.getStringInObjectMap(item, "goodsImage"), MapUtil.getStringInObjectMap(item, "goodsName"),
                "¥" + MapUtil.getStringInObjectMap(item, "goodsPrice"));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
