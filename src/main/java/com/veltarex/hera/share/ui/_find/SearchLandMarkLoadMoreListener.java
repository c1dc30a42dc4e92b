/*
 * Forwards load-more on the landmark search list to the activity as configure(true, false), the
 * flag pair opposite to refresh.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

class SearchLandMarkLoadMoreListener implements LoadMoreHandler {
    final SearchLandMarkActivity activity;

    SearchLandMarkLoadMoreListener(SearchLandMarkActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer lFrame) {
        activity.configure(true, false);
    }
}
