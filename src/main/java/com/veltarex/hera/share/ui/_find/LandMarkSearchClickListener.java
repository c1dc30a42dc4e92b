/*
 * Starts the landmark search screen for a result from the activity held by the callback.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.view.View;

class LandMarkSearchClickListener implements View.OnClickListener {
    final LandMarkListCallBack callback;

    LandMarkSearchClickListener(LandMarkListCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity, SearchLandMarkActivity.class);
        // The result comes back to that activity's onActivityResult under request code 1153, which
        // it must match.
        callback.activity.startActivityForResult(intent, 1153);
    }
}
