/*
 * Closes the address selection screen by finishing its activity outright, without going through
 * back handling as the other back listeners do.
 */
package com.veltarex.service.ui;

import android.view.View;

class DataSelectAddressBackListener implements View.OnClickListener {
    final DataSelectAddressFragment fragment;
    
    DataSelectAddressBackListener(
            DataSelectAddressFragment dataSelectAddressFragment) {
        super();
        this.fragment = dataSelectAddressFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
