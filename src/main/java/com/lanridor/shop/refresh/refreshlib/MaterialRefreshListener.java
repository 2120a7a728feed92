/*
 * Callbacks from MaterialRefreshLayout; after onRefresh or onRefreshLoadMore the layout ignores
 * new gestures until finishRefresh or finishRefreshLoadMore is called.
 */
package com.lanridor.shop.refresh.refreshlib;

public interface MaterialRefreshListener {

    /**
     * 下拉超过触发距离后松手
     */
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * 正在下拉
     */
    void onRefreshing(MaterialRefreshLayout materialRefreshLayout);

    /**
     * 下拉未到触发距离就松手
     */
    void onRefreshCancel(MaterialRefreshLayout materialRefreshLayout);

    /**
     * 在底部上拉超过触发距离后松手
     */
    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
