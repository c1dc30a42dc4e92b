/*
 * Starts a pull-to-refresh on the goods page's refresh layout whenever the attached view is
 * clicked.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class GoodsFilterClickListener implements
        View.OnClickListener {

    final MeHomeGoodsActivity activity;

    GoodsFilterClickListener(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.autoRefresh();
    }
}
