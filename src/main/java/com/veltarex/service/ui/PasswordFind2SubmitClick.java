/*
 * Submits the new password in the recovery flow. The button is disabled at once and a re-check is
 * scheduled; when the passwords validate, the step-three request is sent with the result id,
 * session id and first password.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class PasswordFind2SubmitClick implements View.OnClickListener {
    final PasswordFind2Fragment fragment;

    PasswordFind2SubmitClick(PasswordFind2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Disabling happens before validation, so even a failed check leaves the button off until
        // the delayed task runs 1000 ms later.
        fragment.submitButton.setClickable(false);
        fragment.submitButton.setEnabled(false);
        // re-evaluate the button state after a short delay to block repeated taps
        fragment.handler.postDelayed(new PasswordFind2EnableTask(this), 1000);

        if (fragment.validatePasswords()) {
            UPMember.getInstance().PwdFindSetp3(
                    fragment.resultId, fragment.sessionId,
                    fragment.firstPassword, new PasswordFind2CallBack(fragment, view.getContext()));
        }
    }
}
