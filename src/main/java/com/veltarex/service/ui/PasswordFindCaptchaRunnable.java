/*
 * Runs a second after a captcha refresh on the recovery screen, re-checking the next button and
 * making the captcha image clickable again.
 */
package com.veltarex.service.ui;

class PasswordFindCaptchaRunnable implements Runnable {
    final PasswordFindCaptchaClickListener parent;

    PasswordFindCaptchaRunnable(PasswordFindCaptchaClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        PasswordFind0Fragment.callUpdateNextButton(parent.fragment);
        parent.fragment.imageCodeView.setClickable(true);
    }
}
