/*
 * Runs the resend countdown on the verify screen's resend button. Each message's what value is the
 * seconds left, and it reposts every second until zero.
 */
package com.veltarex.service.ui;

import android.os.Handler;
import android.os.Message;

class VerifyCountdownHandler extends Handler {
    final VerifyEmailOrPhoneFragment fragment;

    VerifyCountdownHandler(VerifyEmailOrPhoneFragment vfragment) {
        super();
        this.fragment = vfragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Zero ends the countdown: the button is enabled again and gets its resend label.
        if (msg.what == 0) {
            if (fragment.resendButton != null) {
                fragment.resendButton.setClickable(true);
                fragment.resendButton.setEnabled(true);
                fragment.resendButton.setText("重新获取");
            }
        } else {

            // Messages can outlive the button, so each branch checks for null.
            if (fragment.resendButton != null) {
                // Post-decrement displays the current value and schedules the next lower one;
                // starting at 30, it shows 30s down to 1s and then resets.
                fragment.resendButton.setText(msg.what-- + "s后重新获取");
                sendEmptyMessageDelayed(msg.what, 1000);
            }
        }
    }
}
