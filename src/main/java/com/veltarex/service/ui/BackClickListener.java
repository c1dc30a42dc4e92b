/*
 * Sends a click on the bind-email-or-phone screen's back control to the host activity's back
 * handling, so it acts like the system back key.
 */
package com.veltarex.service.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BindEmailOrPhone0Fragment fragment;

    BackClickListener(BindEmailOrPhone0Fragment bindEmailOrPhone0Fragment) {
        fragment = bindEmailOrPhone0Fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
