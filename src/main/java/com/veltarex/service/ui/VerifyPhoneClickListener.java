/*
 * Click handler that moves password recovery to phone verification by replacing the current
 * fragment with VerifyEmailOrPhoneFragment.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class VerifyPhoneClickListener implements View.OnClickListener {
    final PasswordFind1VerifyFragment fragment;

    VerifyPhoneClickListener(PasswordFind1VerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment's own arguments bundle is extended and passed on, so the next screen gets
        // every earlier argument plus the phone number and both flags.
        Bundle bundle = fragment.getArguments();
        bundle.putString("address_show", fragment.phoneResult.value);
        bundle.putBoolean("IS_FOR_EMAIL", false);
        bundle.putBoolean("IS_VERIFY_FOR_PASSWORD", true);
        VerifyEmailOrPhoneFragment fragment2 = new VerifyEmailOrPhoneFragment();
        fragment2.setArguments(bundle);
        ((FragmentShellActivity)fragment.getActivity()).replaceFragment(fragment2, false);
    }
}
