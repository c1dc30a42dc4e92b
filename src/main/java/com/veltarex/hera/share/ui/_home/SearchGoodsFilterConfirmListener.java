/*
 * On click it calls clearPriceInputs on the filter view and takes no other action.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

class SearchGoodsFilterConfirmListener implements View.OnClickListener {

    final SearchGoodsFilterView filterView;

    SearchGoodsFilterConfirmListener(SearchGoodsFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        filterView.clearPriceInputs();
    }
}
