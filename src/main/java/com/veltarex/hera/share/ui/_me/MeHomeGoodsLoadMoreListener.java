/*
 * Load-more handler for the goods list: when the container asks for more rows, it calls the
 * activity's configure(true, false), which does the actual loading.
 */
package com.veltarex.hera.share.ui._me;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.LoadMoreHandler;

class MeHomeGoodsLoadMoreListener implements LoadMoreHandler {
    final MeHomeGoodsActivity activity;

    MeHomeGoodsLoadMoreListener(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.configure(true, false);
    }
}
