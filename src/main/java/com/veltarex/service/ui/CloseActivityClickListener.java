/*
 * Click handler that finishes the activity hosting a DataShowRegionMapFragment, closing the screen
 * with no result set here.
 */
package com.veltarex.service.ui;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final DataShowRegionMapFragment fragment;

    CloseActivityClickListener(DataShowRegionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
