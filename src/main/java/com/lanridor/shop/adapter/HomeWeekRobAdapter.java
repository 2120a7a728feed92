/*
 * Besides the parent's binding, each row starts a one-second CountDownTimer that rewrites the name
 * as activeName plus the hours, minutes and seconds left. Every timer started is collected in
 * countList.
 */
package com.lanridor.shop.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.lanridor.shop.util.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 首页限时抢购：每个活动显示到endTime(毫秒)的倒计时，点击回调活动的id和activeName
 */
public class HomeWeekRobAdapter extends HomeRecomShopAdapter {
    private OnRecyclerViewItemClickListener listener;
    /**
     * Timers are only added here; cancelling and clearing them is up to whoever holds
     * getCountList().
     */
    private final List<CountDownTimer> countList = new ArrayList<>();

    public HomeWeekRobAdapter(Context context, List<HashMap<String, Object>> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 正在运行的倒计时
     */
    public List<CountDownTimer> getCountList() {
        return countList;
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        // The parent binds goodsName into the name first. That text stays until the first tick,
        // and stays for good when no timer is started.
        super.onBindViewHolder(holder, position);
        HashMap<String, Object> item = data.get(position);
        final String id = MapUtil.getStringInObjectMap(item, "id");
        final String activeName = MapUtil.getStringInObjectMap(item, "activeName");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, id, activeName);
                }
            }
        });
        String endTime = MapUtil.getStringInObjectMap(item, "endTime");
        // For example, endTime equal to now plus 3,725,000 ms gives left = 3,725,000. An empty
        // endTime or one in the past gives no timer. A non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        long left = endTime.isEmpty() ? 0 : Long.parseLong(endTime) - System.currentTimeMillis();
        if (left > 0) {
            CountDownTimer timer = new CountDownTimer(left, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // With s = 3725 the text is "name 01:02:05". Hours do not wrap at 24, so
                    // 172,800 s shows as 48:00:00.
                    long s = millisUntilFinished / 1000;
                    holder.name.setText(String.format(Locale.CHINA, "%s %02d:%02d:%02d", activeName, s / 3600, s / 60 % 60, s % 60));
                }

                @Override
                public void onFinish() {
                    // When the time runs out the countdown is dropped and only activeName remains.
                    holder.name.setText(activeName);
                }
            }.start();
            countList.add(timer);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String id, String activeName);
    }
}
