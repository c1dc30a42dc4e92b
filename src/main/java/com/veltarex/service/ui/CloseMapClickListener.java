/*
 * Closes the region map screen by finishing the activity that hosts DataSelectRegionMapFragment
 * when the attached view is clicked.
 */
package com.veltarex.service.ui;

import android.view.View;

class CloseMapClickListener implements View.OnClickListener {
    final DataSelectRegionMapFragment fragment;

    CloseMapClickListener(DataSelectRegionMapFragment dataSelectRegionFragment) {
        fragment = dataSelectRegionFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
