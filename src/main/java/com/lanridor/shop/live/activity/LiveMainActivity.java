/*
 * Shows the anchor's live center: it binds its views with ButterKnife and sets the top bar title
 * and back icon. Tapping the go-live row opens LivePageActivity and passes on the anchorId extra
 * this screen was started with; the back icon closes the screen.
 */
package com.lanridor.shop.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanridor.shop.R;
import com.lanridor.shop.activity.BaseActivity;

/**
 * 主播的直播中心
 */
public class LiveMainActivity extends BaseActivity {
    @BindView(R.id.tv_shop_count)
    TextView tvShopCount;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_is_name_certificate)
    TextView tv_is_name_certificate;
    @BindView(R.id.tv_mine_paly_list_count)
    TextView tv_mine_paly_list_count;
    @BindView(R.id.tv_mine_shop_list_count)
    TextView tv_mine_shop_list_count;
    @BindView(R.id.rl_toLive)
    RelativeLayout rl_toLive;
    @BindView(R.id.rl_mine_play_list)
    RelativeLayout rl_mine_play_list;
    @BindView(R.id.rl_mine_live_shop)
    RelativeLayout rl_mine_live_shop;
    @BindView(R.id.rl_name_certificate)
    RelativeLayout rl_name_certificate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_main);
        // Must run after setContentView, because ButterKnife looks up the @BindView fields in the
        // layout just set.
        ButterKnife.bind(this);
        getTopbar().setTitle("直播中心");
        getTopbar().setLeftImage(R.mipmap.icon_back);
    }

    @OnClick({R.id.rl_toLive, R.id.rl_mine_play_list, R.id.rl_mine_live_shop, R.id.rl_name_certificate, R.id.topbar_leftimage})
    public void onClick(View view) {
        // The play list, live shop and name certification rows are registered for clicks but match
        // no case below, so tapping them has no effect.
        switch (view.getId()) {
            case R.id.rl_toLive:
                Intent intent = new Intent(this, LivePageActivity.class);
                // Copies the incoming anchorId unchanged; if this screen was started without that
                // extra, LivePageActivity receives null.
                intent.putExtra("anchorId", getIntent().getStringExtra("anchorId"));
                startActivity(intent);
                break;
            case R.id.topbar_leftimage:
                finish();
                break;
        }
    }
}
