/*
 * Opens the region map screen in a shell activity with the fragment's own arguments, and starts it
 * for a result, so the fragment receives that result under request code 1143.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.view.View;

import g.api.app.FragmentShellActivity;

class OpenRegionMapClickListener implements View.OnClickListener {
    final DataSelectAddressNewFragment fragment;

    OpenRegionMapClickListener(DataSelectAddressNewFragment dataSelectAddressNewFragment) {
        fragment = dataSelectAddressNewFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = FragmentShellActivity.createIntent(v.getContext(),
                DataSelectRegionMapFragment.class, fragment.getArguments());
        if (intent != null) {
            fragment.startActivityForResult(intent, 1143);
        }
    }
}
