package com.veltarex.hera.share.ui._me;

import android.view.View;

import com.veltarex.service.util.ServiceUtil;

/**
 * Logged out there is no invite code: the tap opens the login.
 */
class MeFriendCodeClickListener implements View.OnClickListener {
    final MeFriendActivity activity;

    MeFriendCodeClickListener(MeFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ServiceUtil.startLogin(activity);
    }
}
