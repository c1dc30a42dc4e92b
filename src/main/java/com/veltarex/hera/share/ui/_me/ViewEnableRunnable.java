/*
 * Makes the given view clickable when run, so posting it re-enables taps on that view at that
 * point.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class ViewEnableRunnable implements Runnable {
    final View                  view;
    final MeHomeGoodsMapActivity activity;

    ViewEnableRunnable(MeHomeGoodsMapActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
