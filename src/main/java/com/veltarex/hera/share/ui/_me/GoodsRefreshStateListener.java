/*
 * Hides the goods page's action, menu and back buttons while a pull-to-refresh is being prepared,
 * and shows them again when the refresh layout resets. The position, begin and complete callbacks
 * do nothing.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrUIHandler;
import g.api.views.pull2refreshview.indicator.PtrIndicator;

class GoodsRefreshStateListener implements
        PtrUIHandler {
    final MeHomeGoodsActivity activity;

    GoodsRefreshStateListener(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        activity.actionButton.setVisibility(View.VISIBLE);
        activity.menuButton.setVisibility(View.VISIBLE);
        activity.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // INVISIBLE rather than GONE keeps the buttons' space, so the top bar layout does not
        // shift during the refresh.
        activity.actionButton.setVisibility(View.INVISIBLE);
        activity.menuButton.setVisibility(View.INVISIBLE);
        activity.backButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }
}
