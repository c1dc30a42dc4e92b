/*
 * Closes the goods map activity when the attached view is clicked.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class GoodsMapBackListener implements View.OnClickListener {

    final MeHomeGoodsMapActivity activity;

    GoodsMapBackListener(MeHomeGoodsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
