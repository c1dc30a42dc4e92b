/*
 * Calls reset on the flow view on every click, whichever view was clicked.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

class SearchGoodsFlowViewClickListener implements View.OnClickListener {

    final SearchGoodsFlowView flowView;

    SearchGoodsFlowViewClickListener(SearchGoodsFlowView flowView) {
        this.flowView = flowView;
    }

    @Override
    public void onClick(View v) {
        flowView.reset();
    }
}
