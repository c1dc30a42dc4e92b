/*
 * Runnable that runs a version check through CheckAppVersionFragment, using the held MainActivity
 * and its support fragment manager and passing false.
 */
package com.veltarex.hera.share.ui;

import com.veltarex.service.ui.CheckAppVersionFragment;

class CheckVersionRunnable implements Runnable {

    final MainActivity activity;

    CheckVersionRunnable(MainActivity action) {
        this.activity = action;
    }

    @Override
    public void run() {
        CheckAppVersionFragment.checkVersion(activity, activity.getSupportFragmentManager(), false);
    }
}
