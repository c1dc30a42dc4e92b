package com.veltarex.hera.share.ui._home;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.OnLoadMoreListener;

class GoodsOverLoadMoreListener implements OnLoadMoreListener {

    final GoodsOverListFragment fragment;

    GoodsOverLoadMoreListener(GoodsOverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreView) {
        // Paging call: the first configure flag is true, the reverse of refresh.
        fragment.configure(true, false);
    }

}
