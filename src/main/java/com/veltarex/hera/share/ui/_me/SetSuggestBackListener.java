/*
 * Back-button click handler that closes the feedback screen by finishing SetSuggestActivity.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class SetSuggestBackListener implements View.OnClickListener {

    final SetSuggestActivity activity;

    SetSuggestBackListener(SetSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
