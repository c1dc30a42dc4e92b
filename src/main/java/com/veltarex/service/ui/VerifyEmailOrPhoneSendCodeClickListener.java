/*
 * Requests a new code by email or phone and starts a 30-second countdown on the resend button.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class VerifyEmailOrPhoneSendCodeClickListener implements View.OnClickListener {
    final VerifyEmailOrPhoneFragment fragment;

    VerifyEmailOrPhoneSendCodeClickListener(VerifyEmailOrPhoneFragment vfragment) {
        this.fragment = vfragment;
    }

    @Override
    public void onClick(View v) {

        fragment.resendButton.setClickable(false);
        fragment.resendButton.setEnabled(false);
        // 30 is in seconds. VerifyCountdownHandler shows each second and enables the button again
        // at zero.
        fragment.handler.sendEmptyMessage(30);

        // The identity request needs only the channel. The recovery request also carries the
        // address and the stored random image session id and code.
        if (!fragment.isForPassword) {
            UPMember.getInstance().AuthByEmailOrPhoneStep1(fragment.isForEmail, new VerifyEmailOrPhoneGsonCallBackG(fragment, v.getContext()));
        } else {
            UPMember.getInstance().PwdFindSetp2_Auth_EmailPhone_1(fragment.address, fragment.randImageSessionId, fragment.randImageCode, fragment.isForEmail, new VerifyEmailOrPhoneGsonCallBackG(fragment, v.getContext()));
        }
    }
}
