/*
 * Click handler that requests a fresh image captcha for the password recovery screen and schedules
 * PasswordFindCaptchaRunnable to restore the buttons 1000 ms later.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._random.UPRandom;

class PasswordFindCaptchaClickListener implements View.OnClickListener {
    final PasswordFind0Fragment fragment;

    PasswordFindCaptchaClickListener(PasswordFind0Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Posted before the request, so the delay counts from the tap rather than from the reply.
        fragment.handler.postDelayed(new PasswordFindCaptchaRunnable(this), 1000L);

        UPRandom.getInstance().imagecode_create(new PasswordFind0Fragment$MyGsonCallBack_C(
                fragment, view.getContext()));
    }
}
