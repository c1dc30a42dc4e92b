package com.veltarex.hera.share.ui._home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the filter's custom minimum price text and switches the filter to custom prices.
 */
class PriceMinWatcher implements TextWatcher {
    final SearchGoodsFilterView filterView;

    PriceMinWatcher(SearchGoodsFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        filterView.priceMinText = s.toString();
        filterView.applyPriceFilter();
    }
}
