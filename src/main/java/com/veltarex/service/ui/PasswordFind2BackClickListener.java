/*
 * Click handler on the final password recovery screen that behaves like the system Back key for
 * its host activity.
 */
package com.veltarex.service.ui;

import android.view.View;

class PasswordFind2BackClickListener implements View.OnClickListener {
    final PasswordFind2Fragment fragment;

    PasswordFind2BackClickListener(PasswordFind2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
