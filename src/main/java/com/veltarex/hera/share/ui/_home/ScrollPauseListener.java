package com.veltarex.hera.share.ui._home;

import android.widget.AbsListView;

/**
 * Scroll hooks of the home list, behind the image-loader pause: the title bar fades with the
 * header and the back-to-top button follows the position.
 */
class ScrollPauseListener implements AbsListView.OnScrollListener {
    final HomeFragment fragment;

    ScrollPauseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.scrollListener.updateAlphaOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        fragment.listScrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
