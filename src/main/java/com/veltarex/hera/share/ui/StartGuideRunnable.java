/*
 * Opens GuideActivity from the LogoActivity with FLAG_ACTIVITY_CLEAR_TOP and applies an alpha
 * fade-in and fade-out animation pair for the switch.
 */
package com.veltarex.hera.share.ui;

import android.content.Intent;

import com.veltarex.hera.share.R;

class StartGuideRunnable implements Runnable {
    final LogoActivity activity;

    StartGuideRunnable(LogoActivity action) {
        this.activity = action;
    }

    @Override
    public void run() {
        Intent i = new Intent(activity, GuideActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.ptr_alpha_in, R.anim.ptr_alpha_out);
    }
}
