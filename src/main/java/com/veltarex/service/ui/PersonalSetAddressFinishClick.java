/*
 * Closes the address list screen by finishing the fragment's host activity when the attached view
 * is clicked.
 */
package com.veltarex.service.ui;

import android.view.View;

class PersonalSetAddressFinishClick implements View.OnClickListener {

    final PersonalSetAddressFragment fragment;

    PersonalSetAddressFinishClick(PersonalSetAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
