/*
 * Adapts a list of category maps: each row is a centred TextView showing the map's gcName, colored
 * orange at curPostion and gray elsewhere. notifyDataChanged swaps in a new list and redraws it.
 */
package com.lanridor.shop.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanridor.shop.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 直播商品分类(gcName)，选中项高亮
 */
public class HomeShopClassAdapter extends BaseAdapter {
    private List<HashMap<String, Object>> data;
    private final Context context;
    /**
     * Defaults to 0, so the first row is highlighted until setCurPostion is called.
     */
    private int curPostion;

    public HomeShopClassAdapter(List<HashMap<String, Object>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Only stores the index; rows keep their old colors until notifyDataSetChanged or
     * notifyDataChanged redraws them.
     */
    public void setCurPostion(int curPostion) {
        this.curPostion = curPostion;
    }

    public void notifyDataChanged(List<HashMap<String, Object>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because getView here only ever creates TextViews, so every recycled view
        // is one.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(30, 15, 30, 15);
        tv.setText(MapUtil.getStringInObjectMap(data.get(position), "gcName"));
        // The color is set on every call, so a recycled row that was highlighted is reset to gray.
        tv.setTextColor(position == curPostion ? Color.parseColor("#ff8700") : Color.parseColor("#666666"));
        return tv;
    }
}
