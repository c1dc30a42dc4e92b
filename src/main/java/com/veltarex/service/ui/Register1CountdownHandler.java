/*
 * Runs the resend countdown on the send-code button. Each message's what value is the number of
 * seconds left, and the handler reposts itself once per second until it reaches zero.
 */
package com.veltarex.service.ui;

import android.os.Handler;
import android.os.Message;

class Register1CountdownHandler extends Handler {
    final Register1Fragment fragment;

    Register1CountdownHandler(Register1Fragment r1) {
        super();
        this.fragment = r1;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Zero ends the countdown: the button is enabled again and gets its resend label.
        if (msg.what == 0) {

            // Messages can still arrive after the button is gone, so each branch checks for null
            // first.
            if (fragment.sendCodeButton != null) {
                fragment.sendCodeButton.setClickable(true);
                fragment.sendCodeButton.setEnabled(true);
                fragment.sendCodeButton.setText("重新获取");
            }
        } else {
            if (fragment.sendCodeButton != null) {
                // Post-decrement shows the current count and schedules the next lower one.
                // Starting from 30, the button reads 30s down to 1s, and then the 0 message
                // restores it.
                fragment.sendCodeButton.setText(msg.what-- + "s后重新获取");
                sendEmptyMessageDelayed(msg.what, 1000);
            }
        }
    }

}
