/*
 * Closes the region selection screen by finishing the activity that hosts DataSelectRegionFragment
 * when the attached view is clicked.
 */
package com.veltarex.service.ui;

import android.view.View;

class CloseRegionClickListener implements View.OnClickListener {
    final DataSelectRegionFragment fragment;

    CloseRegionClickListener(DataSelectRegionFragment dataSelectRegionFragment) {
        fragment = dataSelectRegionFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
