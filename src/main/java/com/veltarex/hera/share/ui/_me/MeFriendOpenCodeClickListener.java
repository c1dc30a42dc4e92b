/*
 * Builds an intent in which FragmentShellActivity hosts MeFriendMyCodeFragment with no arguments,
 * and starts it from the invite activity.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.view.View;

import g.api.app.FragmentShellActivity;

/**
 * Opens the full-screen QR of the user's invite code.
 */
class MeFriendOpenCodeClickListener implements View.OnClickListener {
    final MeFriendActivity activity;

    MeFriendOpenCodeClickListener(MeFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = FragmentShellActivity.createIntent(activity, MeFriendMyCodeFragment.class, null);
        // The start is skipped when no intent could be built.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
