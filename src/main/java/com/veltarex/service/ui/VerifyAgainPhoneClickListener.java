/*
 * Opens the phone branch of verification inside the same shell activity, as an identity check
 * rather than password recovery.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class VerifyAgainPhoneClickListener implements View.OnClickListener {
    final VerifyAgainFragment fragment;

    VerifyAgainPhoneClickListener(VerifyAgainFragment va) {
        this.fragment = va;
    }

    @Override
    public void onClick(View v) {

        Bundle arguments = new Bundle();
        // False selects phone in the screen that is shared with email.
        arguments.putBoolean("IS_FOR_EMAIL", false);
        // Set explicitly so the shared screen doesn't rely on a default for the password-recovery
        // mode.
        arguments.putBoolean("IS_VERIFY_FOR_PASSWORD", false);
        VerifyEmailOrPhoneFragment phoneFragment = new VerifyEmailOrPhoneFragment();
        phoneFragment.setArguments(arguments);
        ((FragmentShellActivity) this.fragment.getActivity()).showFragment(phoneFragment);
    }
}
