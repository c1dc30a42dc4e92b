/*
 * Closes the address editor by finishing the fragment's host activity when the attached view is
 * clicked.
 */
package com.veltarex.service.ui;

import android.view.View;

class PersonalSetAddressEditFinishClick implements View.OnClickListener {
    final PersonalSetAddressEditFragment fragment;

    PersonalSetAddressEditFinishClick(PersonalSetAddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
