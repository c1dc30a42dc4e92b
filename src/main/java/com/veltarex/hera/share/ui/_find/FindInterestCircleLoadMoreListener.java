/*
 * Forwards each load-more request from the list footer to
 * FindInterestCircleActivity.configure(true, false). The refresh listener uses the reverse pair
 * when no circles are loaded.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

class FindInterestCircleLoadMoreListener implements LoadMoreHandler {
    final FindInterestCircleActivity activity;

    FindInterestCircleLoadMoreListener(FindInterestCircleActivity a) {
        this.activity = a;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.configure(true, false);
    }
}
