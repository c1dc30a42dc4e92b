/*
 * Passes the security screen's back button click to the hosting activity's back handling, as if
 * system back were pressed.
 */
package com.veltarex.service.ui;

import android.view.View;

class BindSecurityBackListener implements View.OnClickListener {
    
    final BindSecurityFragment fragment;
    BindSecurityBackListener(BindSecurityFragment bindSecurityFragment) {
        this.fragment = bindSecurityFragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
