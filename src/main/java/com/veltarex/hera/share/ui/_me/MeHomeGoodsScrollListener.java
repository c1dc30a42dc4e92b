/*
 * Scroll listener of the goods list that forwards every scroll position to the activity's
 * popupMenu.updateAlphaOnScroll, which decides the bar's alpha; scroll state changes are ignored.
 */
package com.veltarex.hera.share.ui._me;

import android.widget.AbsListView;

/**
 * Shows the top bar once the user header has scrolled away.
 */
class MeHomeGoodsScrollListener implements AbsListView.OnScrollListener {
    final MeHomeGoodsActivity activity;

    MeHomeGoodsScrollListener(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the position matters for the bar, so a change of scroll state needs no work.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.popupMenu.updateAlphaOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
