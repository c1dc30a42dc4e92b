/*
 * Submits a new password: it disables the button, schedules a re-check, and, when the passwords
 * validate, chooses the first-time-set call or the reset call by the fragment's isFirstSet flag.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class PasswordSetSubmitClick implements View.OnClickListener {
    final PasswordSetFragment fragment;

    PasswordSetSubmitClick(PasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The context is read once and shared by whichever callback is built below.
        final Context context = v.getContext();
        fragment.submitButton.setClickable(false);
        fragment.submitButton.setEnabled(false);
        // re-evaluate the button state after a short delay to block repeated taps
        fragment.handler.postDelayed(new PasswordSetEnableTask(this), 1000);
        if (fragment.validatePasswords()) {
            // First-time setting sends only the password, while a reset also sends the fragment's
            // resetSessionId; both results go to a PasswordSetCallBack.
            if (fragment.isFirstSet) {
                UPMember.getInstance().pwdfirstset(fragment.firstPassword,
                        new PasswordSetCallBack(fragment, context));
            } else {
                UPMember.getInstance().pwdreset(fragment.resetSessionId, fragment.firstPassword,
                        new PasswordSetCallBack(fragment, context));
            }
        }

    }

}
