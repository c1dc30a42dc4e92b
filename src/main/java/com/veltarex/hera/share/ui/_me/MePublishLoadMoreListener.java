/*
 * Load-more callback for MePublishFragment; it calls loadData(true), whereas
 * MePublishRefreshHandler calls loadData(false) when the list is pulled down.
 */
package com.veltarex.hera.share.ui._me;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

class MePublishLoadMoreListener implements LoadMoreHandler {

    final MePublishFragment fragment;

    MePublishLoadMoreListener(MePublishFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

        fragment.loadData(true);
    }
}
