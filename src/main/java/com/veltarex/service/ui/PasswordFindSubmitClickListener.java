/*
 * Click handler that sends the first password recovery step with the account, captcha session and
 * captcha code.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class PasswordFindSubmitClickListener implements View.OnClickListener {
    final PasswordFind0Fragment fragment;

    PasswordFindSubmitClickListener(PasswordFind0Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The button stays off until PasswordFindEnableRunnable re-checks it 1000 ms later.
        fragment.nextButton.setClickable(false);
        fragment.nextButton.setEnabled(false);
        fragment.handler.postDelayed(new PasswordFindEnableRunnable(this), 1000L);

        // The callback receives the account and code as they were at click time, even if the
        // fields change before the reply.
        UPMember.getInstance().PwdFindSetp1(fragment.account, fragment.imageCodeSessionId,
                fragment.imageCode, new
                PasswordFind0Fragment$MyGsonCallBack(fragment, view.getContext(),
                        fragment.account, fragment.imageCode));
    }
}
