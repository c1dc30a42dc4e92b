/*
 * Click handler that finishes the activity hosting the LoginFragment, closing the login screen.
 */
package com.veltarex.service.ui;

import android.view.View;

class CloseLoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    CloseLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
