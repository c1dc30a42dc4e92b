/*
 * On click it calls loadGoods(false, true, true): the refresh flags, but with the third flag set.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

class SearchGoodsRetryListener implements ViewClickCallback {

    final SearchGoodsActivity activity;

    SearchGoodsRetryListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadGoods(false, true, true);
    }

}
