/*
 * Bridges the load-more footer to FindFragment. Each load-more request calls configure(true,
 * false), the reverse flag pair of the pull-to-refresh call.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

class FindFragmentLoadMoreListener implements LoadMoreHandler {
    final FindFragment fragment;

    FindFragmentLoadMoreListener(FindFragment f) {
        this.fragment = f;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.configure(true, false);
    }
}
