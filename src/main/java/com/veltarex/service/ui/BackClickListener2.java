/*
 * Click handler that sends the host activity of a PasswordFind0Fragment back, as if the system
 * Back key was pressed.
 */
package com.veltarex.service.ui;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final PasswordFind0Fragment fragment;

    BackClickListener2(PasswordFind0Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
