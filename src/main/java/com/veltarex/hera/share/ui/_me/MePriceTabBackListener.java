/*
 * Back button handler for MePriceTabActivity; a click simply finishes the activity the listener
 * was built with.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class MePriceTabBackListener implements View.OnClickListener {

    final MePriceTabActivity activity;

    MePriceTabBackListener(MePriceTabActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
