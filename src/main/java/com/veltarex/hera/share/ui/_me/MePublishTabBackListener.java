/*
 * Back button handler that finishes the MePublishTabActivity it was built with when clicked.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class MePublishTabBackListener implements View.OnClickListener {

    final MePublishTabActivity activity;

    MePublishTabBackListener(MePublishTabActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
