/*
 * Click handler that requests a new image captcha for the login screen and schedules
 * CaptchaRefreshRunnable 1000 ms later to restore the button states.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._random.UPRandom;

class CaptchaRefreshClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    CaptchaRefreshClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handler.postDelayed(new CaptchaRefreshRunnable(this), 1000L);
        UPRandom.getInstance().imagecode_create(
                new LoginFragment$MyGsonCallBack_C(fragment, view.getContext()));
    }
}
