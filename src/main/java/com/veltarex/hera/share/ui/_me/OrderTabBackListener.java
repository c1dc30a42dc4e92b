/*
 * Back-button click handler that closes the order tabs by finishing OrderTabActivity.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class OrderTabBackListener implements View.OnClickListener {

    final OrderTabActivity activity;

    OrderTabBackListener(OrderTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
