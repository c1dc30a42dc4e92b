/*
 * Back button of the security question screen, handed to the hosting activity.
 */
package com.veltarex.service.ui;

import android.view.View;

class VerifySecurityBackClickListener implements View.OnClickListener {

    final VerifySecurityFragment fragment;

    VerifySecurityBackClickListener(VerifySecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }

}
