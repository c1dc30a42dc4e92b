/*
 * Click handler that submits the first step of binding an email address or phone number, then
 * restores the confirm button after a one-second delay.
 */
package com.veltarex.service.ui;

import android.view.View;

import g.api.tools.GenericTypeUtils;

import com.veltarex.service.dr._member.UPMember;

class BindSubmitClickListener implements View.OnClickListener {
    final BindEmailOrPhone0Fragment fragment;

    BindSubmitClickListener(BindEmailOrPhone0Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both calls block repeat taps until BindEmailEnableTask runs 1000 ms later.
        fragment.confirmButton.setClickable(false);
        fragment.confirmButton.setEnabled(false);
        fragment.handler.postDelayed(new BindEmailEnableTask(this), 1000L);

        // A false return means the input was rejected before sending; the toast then says the
        // email or phone number format is wrong, chosen by isForEmail.
        if (!UPMember.getInstance().EmailOrPhoneBindSetp1(
                fragment.input, fragment.isForEmail, new
                BindEmailOrPhone0Fragment$MyGsonCallBack(fragment, view.getContext(), fragment.input))) {
            GenericTypeUtils.showToast(view.getContext(),
                    (fragment.isForEmail ? "邮箱" : "手机号") + "格式不正确"
            );
        }
    }
}
