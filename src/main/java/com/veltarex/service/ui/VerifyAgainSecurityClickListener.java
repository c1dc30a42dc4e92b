/*
 * Opens the security question screen inside the same shell activity, flagged as an identity check
 * rather than password recovery.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class VerifyAgainSecurityClickListener implements View.OnClickListener {
    final VerifyAgainFragment fragment;

    VerifyAgainSecurityClickListener(VerifyAgainFragment va) {
        this.fragment = va;
    }

    @Override
    public void onClick(View v) {

        Bundle arguments = new Bundle();
        arguments.putBoolean("IS_VERIFY_FOR_PASSWORD", false);
        // This local hides the field; this.fragment below still means the choice screen whose
        // activity performs the switch.
        VerifySecurityFragment fragment = new VerifySecurityFragment();
        fragment.setArguments(arguments);
        ((FragmentShellActivity) this.fragment.getActivity()).showFragment(fragment);
    }

}
