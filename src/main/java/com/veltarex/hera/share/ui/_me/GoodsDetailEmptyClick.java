package com.veltarex.hera.share.ui._me;

import android.view.View;

/**
 * Takes taps on the top-bar text so they don't reach the list below it.
 */
class GoodsDetailEmptyClick implements View.OnClickListener {
    final MeHomeGoodsActivity activity;

    GoodsDetailEmptyClick(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
