/*
 * Click handler that moves password recovery to email verification by replacing the current
 * fragment with VerifyEmailOrPhoneFragment.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class VerifyEmailClickListener implements View.OnClickListener {
    final PasswordFind1VerifyFragment fragment;

    VerifyEmailClickListener(PasswordFind1VerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment's own arguments bundle is extended and passed on, so the next screen gets
        // every earlier argument plus the email address and both flags.
        Bundle bundle = fragment.getArguments();
        bundle.putString("address_show", fragment.emailResult.value);
        bundle.putBoolean("IS_FOR_EMAIL", true);
        bundle.putBoolean("IS_VERIFY_FOR_PASSWORD", true);
        VerifyEmailOrPhoneFragment nextFragment = new VerifyEmailOrPhoneFragment();
        nextFragment.setArguments(bundle);
        ((FragmentShellActivity)fragment.getActivity()).replaceFragment(nextFragment, false);
    }
}
