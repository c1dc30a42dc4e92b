/*
 * Passes a load-more request from the goods list to activity.configure(true, false). The refresh
 * path calls configure with the flags reversed.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

class LandMarkLoadMoreListener implements LoadMoreHandler {
    final FindLandMarkActivity activity;

    LandMarkLoadMoreListener(FindLandMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreView) {
        activity.configure(true, false);
    }
}
