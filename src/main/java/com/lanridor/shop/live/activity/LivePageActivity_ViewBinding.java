/*
 * ButterKnife binding that fills LivePageActivity's tabs and viewpager fields from the source view
 * and sets them back to null in unbind.
 */
package com.lanridor.shop.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanridor.shop.R;
import com.lanridor.shop.myview.MyViewPager;

public class LivePageActivity_ViewBinding<T extends LivePageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LivePageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabs = null;
        target.viewpager = null;

        this.target = null;
    }
}
