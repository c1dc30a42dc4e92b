/*
 * Back button of the first bind step, handed to the hosting activity's own back handling.
 */
package com.veltarex.service.ui;

import android.view.View;

class BindEmailOrPhone1BackClickListener implements View.OnClickListener {
    final BindEmailOrPhone1Fragment fragment;

    BindEmailOrPhone1BackClickListener(BindEmailOrPhone1Fragment f1) {
        this.fragment = f1;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
