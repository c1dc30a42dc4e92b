/*
 * Hides the home title bar, city layout and search button while a pull to refresh is being
 * prepared, and shows all three again when the pull header resets. The position, refresh begin and
 * refresh complete callbacks do nothing, so visibility changes only at those two points.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.indicator.PtrIndicator;

class HomePullStatusListener implements g.api.views.pull2refreshview.PtrUIHandler {
    final HomeFragment homeFragment;

    HomePullStatusListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }



    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean underTouch, byte status, PtrIndicator indicator) {
       }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Restores the three views that onUIRefreshPrepare set to GONE.
        homeFragment.titleBar.setVisibility(View.VISIBLE);
        homeFragment.cityLayout.setVisibility(View.VISIBLE);
        homeFragment.searchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        homeFragment.titleBar.setVisibility(View.GONE);
        homeFragment.cityLayout.setVisibility(View.GONE);
        homeFragment.searchButton.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
       }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
       }
}
