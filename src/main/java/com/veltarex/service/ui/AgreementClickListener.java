package com.veltarex.service.ui;

import android.view.View;

/**
 * Ticks or unticks the agreement; registering is possible only while it is ticked.
 */
class AgreementClickListener implements View.OnClickListener {
    final Register0Fragment fragment;

    AgreementClickListener(Register0Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        fragment.updateNextButton();
    }
}
