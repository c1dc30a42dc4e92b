/*
 * Shows the activity's emptyText view when the reported state is visible, and sets it to GONE
 * otherwise.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

import com.veltarex.hera.share.ui.views.OnStateChangeListener;

class VisibilityListener implements OnStateChangeListener {
    final GoodsDetailActivity activity;

    VisibilityListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean visible) {
        this.activity.emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
