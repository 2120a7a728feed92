/*
 * Binds views from a LiveMainActivity layout root into the activity's fields and routes taps on
 * five views to the activity's single onClick(View). The constructor looks up every view, stores
 * it, and attaches a debouncing listener where one is needed. It also keeps its own reference to
 * each clickable view so unbind() can detach those listeners later. unbind() clears the activity
 * fields and the listeners. It may run only once per instance, because a second call throws.
 */
package com.lanridor.shop.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanridor.shop.R;

public class LiveMainActivity_ViewBinding<T extends LiveMainActivity> implements Unbinder {
    /**
     * The activity being bound. It becomes null in unbind(), and that null marks this binding as
     * cleared.
     */
    protected T target;

    /**
     * Each clickable view is held here as well as in the target so unbind() can remove its
     * listener after the target fields are nulled.
     */
    private View rlToLiveView;
    private View rlMinePlayListView;
    private View rlMineLiveShopView;
    private View rlNameCertificateView;
    /**
     * The top bar's left image has no matching field in the activity, so this reference is the
     * only handle unbind() has on it.
     */
    private View topbarLeftimageView;

    @UiThread
    public LiveMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tvShopCount'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.tv_is_name_certificate = Utils.findRequiredViewAsType(source, R.id.tv_is_name_certificate, "field 'tv_is_name_certificate'", TextView.class);
        target.tv_mine_paly_list_count = Utils.findRequiredViewAsType(source, R.id.tv_mine_paly_list_count, "field 'tv_mine_paly_list_count'", TextView.class);
        target.tv_mine_shop_list_count = Utils.findRequiredViewAsType(source, R.id.tv_mine_shop_list_count, "field 'tv_mine_shop_list_count'", TextView.class);

        View view;
        // One lookup serves both the field and the listener, so castView checks the type of the
        // same view the listener is attached to.
        view = Utils.findRequiredView(source, R.id.rl_toLive, "field 'rl_toLive' and method 'onClick'");
        target.rl_toLive = Utils.castView(view, R.id.rl_toLive, "field 'rl_toLive'", RelativeLayout.class);
        rlToLiveView = view;
        // Butter Knife's debouncing listener collapses taps that arrive in quick succession into
        // one doClick. A double tap therefore reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_mine_play_list, "field 'rl_mine_play_list' and method 'onClick'");
        target.rl_mine_play_list = Utils.castView(view, R.id.rl_mine_play_list, "field 'rl_mine_play_list'", RelativeLayout.class);
        rlMinePlayListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_mine_live_shop, "field 'rl_mine_live_shop' and method 'onClick'");
        target.rl_mine_live_shop = Utils.castView(view, R.id.rl_mine_live_shop, "field 'rl_mine_live_shop'", RelativeLayout.class);
        rlMineLiveShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_name_certificate, "field 'rl_name_certificate' and method 'onClick'");
        target.rl_name_certificate = Utils.castView(view, R.id.rl_name_certificate, "field 'rl_name_certificate'", RelativeLayout.class);
        rlNameCertificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Only a listener is bound here, with no field assignment, which matches the description
        // string "method 'onClick'".
        view = Utils.findRequiredView(source, R.id.topbar_leftimage, "method 'onClick'");
        topbarLeftimageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind() a second time lands here, because this.target was nulled at the end of
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvShopCount = null;
        target.tvProfit = null;
        target.tvOrderCount = null;
        target.tv_is_name_certificate = null;
        target.tv_mine_paly_list_count = null;
        target.tv_mine_shop_list_count = null;
        target.rl_toLive = null;
        target.rl_mine_play_list = null;
        target.rl_mine_live_shop = null;
        target.rl_name_certificate = null;
        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture target, so a view that stays alive would otherwise keep the activity reachable.
        rlToLiveView.setOnClickListener(null);
        rlToLiveView = null;
        rlMinePlayListView.setOnClickListener(null);
        rlMinePlayListView = null;
        rlMineLiveShopView.setOnClickListener(null);
        rlMineLiveShopView = null;
        rlNameCertificateView.setOnClickListener(null);
        rlNameCertificateView = null;
        topbarLeftimageView.setOnClickListener(null);
        topbarLeftimageView = null;

        // Cleared last, so the guard above only trips once every field and listener has been
        // released.
        this.target = null;
    }
}
