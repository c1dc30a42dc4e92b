/*
 * Finishes the activity that hosts the new address-selection fragment when the attached view is
 * clicked; no result is set here.
 */
package com.veltarex.service.ui;

import android.view.View;

class CloseAddressClickListener implements View.OnClickListener {
    final DataSelectAddressNewFragment fragment;

    CloseAddressClickListener(DataSelectAddressNewFragment dataSelectAddressNewFragment) {
        fragment = dataSelectAddressNewFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
