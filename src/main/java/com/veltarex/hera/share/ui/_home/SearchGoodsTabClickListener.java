/*
 * Reads the tab's index from the clicked view's tag, stores it as the activity's current index and
 * toggles that dropdown. The tag's text must parse as an int, or parseInt throws.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

class SearchGoodsTabClickListener implements View.OnClickListener {

    final SearchGoodsActivity activity;

    SearchGoodsTabClickListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag().toString() != null) {
            activity.currentIndex = Integer.parseInt(v.getTag().toString());
            activity.toggleDropdown(activity.currentIndex);
        }
    }
}
