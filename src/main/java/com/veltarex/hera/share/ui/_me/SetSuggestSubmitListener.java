/*
 * Click handler for the feedback submit button; it only calls SetSuggestActivity.submitSuggest,
 * which does the work.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class SetSuggestSubmitListener implements View.OnClickListener {

    final SetSuggestActivity activity;

    SetSuggestSubmitListener(SetSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSuggest();
    }
}
