/*
 * Click handler whose body is empty, so clicks on the view it is set on are taken and ignored.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

class SearchGoodsFilterNoopListener implements View.OnClickListener {

    final SearchGoodsFilterView filterView;

    SearchGoodsFilterNoopListener(SearchGoodsFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
    }
}
