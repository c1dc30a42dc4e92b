/*
 * Adjusts the goods detail screen's chrome around a pull-to-refresh by writing directly to view
 * fields held on the activity. The bottom layout is hidden when a refresh begins and shown again
 * when it completes. The activity's enabled flag decides what the back icon and sticky layout do
 * at each of those two points. The position, prepare and reset events change nothing here.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrUIHandler;
import g.api.views.pull2refreshview.indicator.PtrIndicator;

class GoodsDetailRefreshHandler implements PtrUIHandler {
    final GoodsDetailActivity activity;

    GoodsDetailRefreshHandler(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        activity.bottomLayout.setVisibility(View.GONE);
        // During a refresh, enabled alone decides whether the back icon is visible.
        if (activity.enabled) {
            activity.backIcon.setVisibility(View.VISIBLE);
        } else {
            activity.backIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // The bottom layout is hidden only for the length of a refresh.
        activity.bottomLayout.setVisibility(View.VISIBLE);
        // On completion an enabled screen shows the sticky layout and leaves the back icon as it
        // is; a disabled one hides the back icon and leaves the sticky layout untouched.
        if (activity.enabled) {
            activity.stickyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.backIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }
}
