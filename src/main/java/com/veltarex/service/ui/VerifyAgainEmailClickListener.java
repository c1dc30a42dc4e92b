/*
 * Opens the email branch of verification inside the same shell activity, as an identity check
 * rather than password recovery.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class VerifyAgainEmailClickListener implements View.OnClickListener {
    final VerifyAgainFragment fragment;

    VerifyAgainEmailClickListener(VerifyAgainFragment varg1) {
        this.fragment = varg1;
    }

    @Override
    public void onClick(View v) {
        Bundle arguments = new Bundle();
        // The email and phone branches share one fragment, and this flag selects the channel.
        arguments.putBoolean("IS_FOR_EMAIL", true);
        // Set explicitly so the shared screen doesn't rely on a default for the password-recovery
        // mode.
        arguments.putBoolean("IS_VERIFY_FOR_PASSWORD", false);
        VerifyEmailOrPhoneFragment emailFragment = new VerifyEmailOrPhoneFragment();
        emailFragment.setArguments(arguments);
        ((FragmentShellActivity) this.fragment.getActivity()).showFragment(emailFragment);
    }
}
