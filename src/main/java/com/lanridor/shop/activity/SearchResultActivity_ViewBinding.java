/*
 * Binds the views of SearchResultActivity for ButterKnife. The constructor looks up each annotated
 * view by id in the source view and assigns it to the matching activity field. unbind sets those
 * fields back to null. A binder can be unbound only once.
 */
package com.lanridor.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanridor.shop.R;
import com.lanridor.shop.wraplayout.WrapLayout;

/**
 * T lets the binder serve SearchResultActivity or any subclass; target is held until unbind.
 */
public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error Utils reports when the id is absent or the
    // view has another type.
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'mEdSearch'", EditText.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.search_top_linear, "field 'llSearchResult'", LinearLayout.class);
    target.llHotHistory = Utils.findRequiredViewAsType(source, R.id.search_hot_history_layout, "field 'llHotHistory'", LinearLayout.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'llHotSearch'", LinearLayout.class);
    target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.history_search_layout, "field 'llHistorySearch'", LinearLayout.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search_wraplayout, "field 'hotSearch'", WrapLayout.class);
    target.ivHistoryClean = Utils.findRequiredViewAsType(source, R.id.btn_history_clean, "field 'ivHistoryClean'", ImageView.class);
    target.rey_history = Utils.findRequiredViewAsType(source, R.id.rey_history_search, "field 'rey_history'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to the bound views.
    target.mEdSearch = null;
    target.llSearchResult = null;
    target.llHotHistory = null;
    target.llHotSearch = null;
    target.llHistorySearch = null;
    target.hotSearch = null;
    target.ivHistoryClean = null;
    target.rey_history = null;

    this.target = null;
  }
}
