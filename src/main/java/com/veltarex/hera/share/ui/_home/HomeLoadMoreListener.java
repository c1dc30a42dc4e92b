package com.veltarex.hera.share.ui._home;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

/**
 * Load-more handler. It calls configure(true, false), the reverse of the pull refresh flags.
 */
class HomeLoadMoreListener implements LoadMoreHandler {
    final HomeFragment homeFragment;

    HomeLoadMoreListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        homeFragment.configure(true, false);
    }
}
