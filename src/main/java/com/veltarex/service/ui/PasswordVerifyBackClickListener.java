/*
 * Click handler on the verification-method screen that acts like the system Back key for its host
 * activity.
 */
package com.veltarex.service.ui;

import android.view.View;

class PasswordVerifyBackClickListener implements View.OnClickListener {
    final PasswordFind1VerifyFragment fragment;

    PasswordVerifyBackClickListener(PasswordFind1VerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
