/*
 * Navigates back from the final recovery step by passing the click to the host activity's back
 * handling.
 */
package com.veltarex.service.ui;

import android.view.View;

class PasswordFind3BackClick implements View.OnClickListener {
    final PasswordFind3Fragment fragment;

    PasswordFind3BackClick(PasswordFind3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
