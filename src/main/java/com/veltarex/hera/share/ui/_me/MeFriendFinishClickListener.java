/*
 * Closes the invite activity when the view it is set on is clicked, returning to the previous
 * screen.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class MeFriendFinishClickListener implements View.OnClickListener {
    final MeFriendActivity activity;

    MeFriendFinishClickListener(MeFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
