/*
 * Click handler that finishes the MeHomeGoodsActivity it holds, closing the goods screen on a tap.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class MeHomeGoodsCloseListener implements View.OnClickListener {
    final MeHomeGoodsActivity activity;

    MeHomeGoodsCloseListener(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
