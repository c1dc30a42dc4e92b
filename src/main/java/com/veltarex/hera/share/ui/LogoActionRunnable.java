/*
 * Runnable that starts the main activity from the LogoActivity it holds, through
 * LogoActivity.startMainActivity.
 */
package com.veltarex.hera.share.ui;

class LogoActionRunnable implements Runnable {

    final LogoActivity activity;

    LogoActionRunnable(LogoActivity action) {
        this.activity = action;
    }

    @Override
    public void run() {
        LogoActivity.startMainActivity(activity);
    }
}
