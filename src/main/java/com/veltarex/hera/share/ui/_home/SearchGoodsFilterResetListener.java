/*
 * On click it calls notifySelectionChanged on the filter view; nothing is cleared directly here.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

class SearchGoodsFilterResetListener implements View.OnClickListener {

    final SearchGoodsFilterView filterView;

    SearchGoodsFilterResetListener(SearchGoodsFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        filterView.notifySelectionChanged();
    }
}
