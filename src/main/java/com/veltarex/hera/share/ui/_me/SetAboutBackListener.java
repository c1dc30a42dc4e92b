/*
 * Back-button click handler that closes the about screen by finishing SetAboutActivity.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class SetAboutBackListener implements View.OnClickListener {

    final SetAboutActivity activity;

    SetAboutBackListener(SetAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
