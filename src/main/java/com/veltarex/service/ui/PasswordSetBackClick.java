/*
 * Passes the password-setting screen's back click to the host activity's onBackPressed.
 */
package com.veltarex.service.ui;

import android.view.View;

class PasswordSetBackClick implements View.OnClickListener {
    final PasswordSetFragment fragment;

    PasswordSetBackClick(PasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
