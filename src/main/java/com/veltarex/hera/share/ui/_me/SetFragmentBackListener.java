/*
 * Back-button click handler that finishes the activity hosting SetFragment, closing the settings
 * screen.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class SetFragmentBackListener implements View.OnClickListener {

    final SetFragment fragment;

    SetFragmentBackListener(SetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
