/*
 * Forwards the list's load-more request to the activity as configure(true, false), the flag pair
 * opposite to the pull-to-refresh call configure(false, true).
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

class FindCityLoadMoreListener implements LoadMoreHandler {
    final FindCityActivity activity;

    FindCityLoadMoreListener(FindCityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer lFrame) {
        activity.configure(true, false);
    }
}
