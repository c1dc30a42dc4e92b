/*
 * Back button of the first registration screen, handed to the hosting activity's back handling.
 */
package com.veltarex.service.ui;

import android.view.View;

class Register0BackClickListener implements View.OnClickListener {
    final Register0Fragment fragment;

    Register0BackClickListener(Register0Fragment r0) {
        this.fragment = r0;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
