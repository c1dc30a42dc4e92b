/*
 * Click handler that moves password recovery to security verification, passing the current
 * arguments plus IS_VERIFY_FOR_PASSWORD to a new VerifySecurityFragment.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class VerifySecurityClickListener implements View.OnClickListener {
    final PasswordFind1VerifyFragment fragment;

    VerifySecurityClickListener(PasswordFind1VerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Unlike the email and phone paths, no address_show or IS_FOR_EMAIL is added.
        Bundle bundle = fragment.getArguments();
        bundle.putBoolean("IS_VERIFY_FOR_PASSWORD", true);
        VerifySecurityFragment fragment2 = new VerifySecurityFragment();
        fragment2.setArguments(bundle);
        ((FragmentShellActivity)fragment.getActivity()).replaceFragment(fragment2, false);
    }
}
