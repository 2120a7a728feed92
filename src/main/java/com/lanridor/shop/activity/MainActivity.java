/*
 * Records the current screen width, then puts one MainFragment directly into the window's content
 * area without setting a layout of its own.
 */
package com.lanridor.shop.activity;

import android.os.Bundle;

import com.lanridor.shop.fragment.MainFragment;
import com.lanridor.shop.util.LayoutValue;

/**
 * 启动页面，承载首页MainFragment
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutValue.SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        // After recreation the FragmentManager restores the fragment itself, so adding only on a
        // fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commit();
        }
    }
}
