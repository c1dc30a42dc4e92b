/*
 * Finishes the activity that hosts the collect fragment when the attached view is clicked.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class MeCollectBackListener implements View.OnClickListener {

    final MeCollectFragment fragment;

    MeCollectBackListener(MeCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
