/*
 * Click handler that sends the login request with the entered account and password, adding the
 * captcha session and code only when the fragment requires an image code.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginSubmitClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Disabled here and handed back to updateLoginButton by LoginEnableRunnable after 1000 ms,
        // so taps within that second are ignored.
        fragment.loginButton.setClickable(false);
        fragment.loginButton.setEnabled(false);
        fragment.handler.postDelayed(new LoginEnableRunnable(this), 1000L);

        if (fragment.imageCodeRequired) {
            UPMember.getInstance().login(
                    fragment.userName, fragment.password,
                    fragment.imageCodeSessionId, fragment.imageCode,
                    new LoginFragment$MyGsonCallBack_L(fragment, view.getContext())
            );
        } else {
            // Without a required captcha, both captcha arguments are passed as null.
            UPMember.getInstance().login(
                    fragment.userName, fragment.password,
                    null, null,
                    new LoginFragment$MyGsonCallBack_L(fragment, view.getContext())
            );
        }
    }
}
