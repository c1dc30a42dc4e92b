/*
 * Load-more callback for OrderFragment; it calls loadOrders(true), while OrderRefreshHandler calls
 * loadOrders(false) for a pull-down refresh.
 */
package com.veltarex.hera.share.ui._me;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

class OrderLoadMoreListener implements LoadMoreHandler {

    final OrderFragment fragment;

    OrderLoadMoreListener(OrderFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

        fragment.loadOrders(true);
    }
}
