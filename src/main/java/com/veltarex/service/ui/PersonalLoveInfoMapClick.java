/*
 * When the map entry is clicked, it opens the fragment's editor for its current infoBean, using
 * the clicked view's context.
 */
package com.veltarex.service.ui;

import android.view.View;

class PersonalLoveInfoMapClick implements View.OnClickListener {
    final PersonalLoveInfoFragment fragment;

    PersonalLoveInfoMapClick(PersonalLoveInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openEditor(v.getContext(), fragment.infoBean);
    }
}
