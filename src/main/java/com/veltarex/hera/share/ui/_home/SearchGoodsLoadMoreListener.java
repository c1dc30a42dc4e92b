/*
 * When the list asks for more, it calls loadGoods with the first flag true and the other two
 * false. Among these listeners, only load-more passes that combination.
 */
package com.veltarex.hera.share.ui._home;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.OnLoadMoreListener;

class SearchGoodsLoadMoreListener implements OnLoadMoreListener {

    final SearchGoodsActivity activity;

    SearchGoodsLoadMoreListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreView) {
        activity.loadGoods(true, false, false);
    }

}
