/*
 * Runnable that finishes the LogoActivity it was built with whenever it runs.
 */
package com.veltarex.hera.share.ui;

class FinishLogoRunnable implements Runnable {

    final LogoActivity activity;

    FinishLogoRunnable(LogoActivity action) {
        this.activity = action;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
