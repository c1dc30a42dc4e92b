/*
 * Click handler that closes the MeHomeActivity it was built with by finishing it.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class MeHomeCloseListener implements View.OnClickListener {
    final MeHomeActivity activity;

    MeHomeCloseListener(MeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
