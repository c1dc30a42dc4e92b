/*
 * Back button of the email or phone verify screen, handed to the hosting activity.
 */
package com.veltarex.service.ui;

import android.view.View;

class VerifyEmailOrPhoneBackClickListener implements View.OnClickListener {

    final VerifyEmailOrPhoneFragment fragment;

    VerifyEmailOrPhoneBackClickListener(VerifyEmailOrPhoneFragment vfragment) {
        fragment = vfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
