/*
 * A fragment whose only member is a static flag, false by default.
 */
package com.lanridor.shop.fragment;

import android.support.v4.app.Fragment;

public class LiveFragment extends Fragment {
    /**
     * 登录后需刷新直播页面
     */
    public static boolean LoginFromLive;
}
