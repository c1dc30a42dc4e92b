/*
 * Runs one second after a captcha refresh click, re-evaluating the login button and making the
 * captcha image clickable again.
 */
package com.veltarex.service.ui;

class CaptchaRefreshRunnable implements Runnable {
    final CaptchaRefreshClickListener parent;

    CaptchaRefreshRunnable(CaptchaRefreshClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.updateLoginButton();
        parent.fragment.imageCodeView.setClickable(true);
    }
}
