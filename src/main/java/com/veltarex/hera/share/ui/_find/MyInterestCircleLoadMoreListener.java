/*
 * Passes a load-more request from the interest circle list to activity.configure(true, false).
 * Refresh passes the opposite flags.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

class MyInterestCircleLoadMoreListener implements LoadMoreHandler {
    final MyInterestCircleActivity activity;

    MyInterestCircleLoadMoreListener(MyInterestCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreView) {
        activity.configure(true, false);
    }
}
