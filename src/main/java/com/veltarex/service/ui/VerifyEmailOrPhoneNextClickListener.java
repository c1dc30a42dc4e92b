/*
 * Submits the typed code for the second verification step, either as an identity check or as
 * password recovery depending on isForPassword.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class VerifyEmailOrPhoneNextClickListener implements View.OnClickListener {

    final VerifyEmailOrPhoneFragment fragment;

    VerifyEmailOrPhoneNextClickListener(VerifyEmailOrPhoneFragment vfragment) {
        this.fragment = vfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitButton.setClickable(false);
        fragment.submitButton.setEnabled(false);
        // The submit button returns after 1000 ms through refreshSubmitState, whatever the
        // response.
        fragment.handler.postDelayed(new VerifyEmailOrPhoneResetRunnable(this), 1000);
        // Both requests send verifyCode, the typed code and the channel flag. The recovery request
        // also sends the account address. One callback type handles both.
        if (!fragment.isForPassword) {
            UPMember.getInstance().AuthByEmailOrPhoneStep2(fragment.verifyCode, fragment.codeText, this.fragment.isForEmail, new VerifyEmailOrPhoneGsonCallBackN(this.fragment, v.getContext()));

        } else {
            UPMember.getInstance().PwdFindSetp2_Auth_EmailPhone_2(this.fragment.address, this.fragment.verifyCode, this.fragment.codeText, this.fragment.isForEmail, new VerifyEmailOrPhoneGsonCallBackN(this.fragment, v.getContext()));
        }
    }
}
