/*
 * Handles the send-code tap on the first registration screen: it locks the button briefly and asks
 * the member service whether the phone number may be used.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

import g.api.tools.GenericTypeUtils;

class Register0SendCodeClickListener implements View.OnClickListener {
    final Register0Fragment fragment;

    Register0SendCodeClickListener(Register0Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Disabled to absorb repeated taps; the runnable posted below restores it through
        // updateNextButton after 1000 ms.
        fragment.nextButton.setClickable(false);
        fragment.nextButton.setEnabled(false);
        fragment.handler.postDelayed(new Register0ResetButtonRunnable(this), 1000);

        // A false return produces the format toast below; the server's answer goes to the
        // callback, which also receives the phone.
        boolean phoneValid = UPMember.getInstance().IsIdAllowUsed(fragment.phone, new Register0Fragment.MyGsonCallBack(fragment, v.getContext(), fragment.phone));
        if (!phoneValid) {
            GenericTypeUtils.showToast(v.getContext(), "手机号格式不正确");
        }
    }
}
