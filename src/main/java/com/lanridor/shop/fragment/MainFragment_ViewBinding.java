/*
 * Connects MainFragment's view fields to views in its layout by id and clears them again on
 * unbind. The constructor must run after the fragment's view exists, and unbind may run only once
 * per binding.
 */
package com.lanridor.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanridor.shop.R;
import com.lanridor.shop.myview.MyNestedScrollView;
import com.lanridor.shop.refresh.refreshlib.MaterialRefreshLayout;

/**
 * Keeps a reference to the fragment so unbind can clear the same fields it set. The fields are
 * assigned directly, so they must be visible to this class from the same package.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type. The error
     * message names the quoted field. Ids do not always match field names; for example,
     * scan_layout fills viScan and scan_img fills mIvScan.
     */
    @UiThread
    public MainFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ll_home_container = Utils.findRequiredViewAsType(source, R.id.ll_home_container, "field 'll_home_container'", LinearLayout.class);
        target.viScan = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'viScan'", LinearLayout.class);
        target.rl_search_box = Utils.findRequiredViewAsType(source, R.id.rl_search_box, "field 'rl_search_box'", LinearLayout.class);
        target.rcy_home_recomm_goods = Utils.findRequiredViewAsType(source, R.id.rcy_home_recomm_goods, "field 'rcy_home_recomm_goods'", RecyclerView.class);
        target.ll_home_select = Utils.findRequiredViewAsType(source, R.id.ll_home_select, "field 'll_home_select'", LinearLayout.class);
        target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", MaterialRefreshLayout.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
        target.tv_new_prod_title = Utils.findRequiredViewAsType(source, R.id.tv_new_prod_title, "field 'tv_new_prod_title'", TextView.class);
        target.mIvScan = Utils.findRequiredViewAsType(source, R.id.scan_img, "field 'mIvScan'", ImageView.class);
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.scan_text, "field 'mTvScan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared here, so the fragment no longer holds
        // views after its view is destroyed.
        target.ll_home_container = null;
        target.viScan = null;
        target.rl_search_box = null;
        target.rcy_home_recomm_goods = null;
        target.ll_home_select = null;
        target.swipe_container = null;
        target.edt_search = null;
        target.scrollView = null;
        target.tv_new_prod_title = null;
        target.mIvScan = null;
        target.mTvScan = null;

        // Clearing target is what makes any later unbind call throw.
        this.target = null;
    }
}
