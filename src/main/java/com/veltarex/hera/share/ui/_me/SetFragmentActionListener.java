/*
 * Click handler for the settings screen's action view; it only asks the fragment to show its
 * logout dialog.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class SetFragmentActionListener implements View.OnClickListener {

    final SetFragment fragment;

    SetFragmentActionListener(SetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLogoutDialog();
    }
}
