/*
 * Back-button click handler that closes the notification settings screen by finishing
 * SetNotificationActivity.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class SetNotificationBackListener implements View.OnClickListener {

    final SetNotificationActivity activity;

    SetNotificationBackListener(SetNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
