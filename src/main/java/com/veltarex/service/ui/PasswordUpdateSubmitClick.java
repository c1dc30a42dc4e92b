/*
 * Submits a password change: the button is disabled at once and a re-check is scheduled for 1000
 * ms later. Only when validation passes are the old and new passwords sent to the member update
 * call.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class PasswordUpdateSubmitClick implements View.OnClickListener {
    final PasswordUpdateFragment fragment;

    PasswordUpdateSubmitClick(PasswordUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitButton.setClickable(false);
        fragment.submitButton.setEnabled(false);
        // re-evaluate the button state after a short delay to block repeated taps
        fragment.handler.postDelayed(new PasswordUpdateEnableTask(this), 1000);
        if (fragment.validatePasswords()) {
            // The context is taken only on the request path, where the callback needs it.
            final Context context = v.getContext();

            UPMember.getInstance().pwdupdate(fragment.oldPassword, fragment.newPassword,
                    new PasswordUpdateCallBack(fragment, context));
        }

    }
}
