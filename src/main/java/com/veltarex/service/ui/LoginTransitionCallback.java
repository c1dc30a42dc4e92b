/*
 * Finish listener for the login screen: before finishing it shows the title bar again, and after
 * finishing it sets the exit transition.
 */
package com.veltarex.service.ui;

import android.view.View;

import g.api.app.AbsBaseActivity;
import g.api.app.FinishListener;

class LoginTransitionCallback implements FinishListener {
    final LoginFragment fragment;
    final AbsBaseActivity activity;

    LoginTransitionCallback(LoginFragment fragment, AbsBaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void beforeFinish() {
        // Skipped when titleBar is null.
        if (fragment.titleBar != null) {
            fragment.titleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterFinish() {
        // No animation for the incoming screen; the login screen leaves with right_out.
        activity.overridePendingTransition(R.anim.no_anim, R.anim.right_out);
    }
}
