/*
 * Passes the password-change screen's back click to the host activity's back handling, without
 * finishing the activity directly.
 */
package com.veltarex.service.ui;

import android.view.View;

class PasswordUpdateBackClick implements View.OnClickListener {
    final PasswordUpdateFragment fragment;

    PasswordUpdateBackClick(PasswordUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
