/*
 * Shows or hides the top bar background, the right-side text and the nickname on the goods page as
 * the list header's alpha changes.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import com.veltarex.hera.share.ui.views.ListHeaderAlphaHelper;

class GoodsPanelSlideHandler extends ListHeaderAlphaHelper {
    private boolean wasVisible;

    GoodsPanelSlideHandler(MeHomeGoodsActivity activity, View headerView, int totalScrollY) {
        super(headerView, totalScrollY);
        this.activity = activity;

    }

    final MeHomeGoodsActivity activity;

    @Override
    public void setViewAlpha(View headerView, float alpha) {
        // Only a full alpha of 1.0 counts as visible. For example, 0.99 gives 252.45, which is
        // below 255, so the views stay gone.
        boolean nowVisible = (alpha * 255) >= 255;
        // Views change only when the state flips. wasVisible starts false, so early calls below
        // full alpha leave the layout's own visibility as it is.
        if (wasVisible != nowVisible) {
            wasVisible = nowVisible;
            if (nowVisible) {
                activity.topBarBackground.setVisibility(View.VISIBLE);
                activity.topRightText.setVisibility(View.VISIBLE);
                activity.nicknameView.setVisibility(View.VISIBLE);
            } else {
                activity.topBarBackground.setVisibility(View.GONE);
                activity.topRightText.setVisibility(View.GONE);
                activity.nicknameView.setVisibility(View.GONE);
            }
        }
    }
}
