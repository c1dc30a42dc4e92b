package com.veltarex.hera.share.ui._basket;

import android.widget.AbsListView;

/**
 * Fades the detail screen's title bars in as the list scrolls away from its header.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final GoodsDetailActivity activity;

    ScrollListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.inputPopup.updateAlphaOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
