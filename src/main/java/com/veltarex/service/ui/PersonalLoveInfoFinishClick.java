/*
 * Closes the love-info screen by finishing the fragment's host activity when the attached view is
 * clicked.
 */
package com.veltarex.service.ui;

import android.view.View;

class PersonalLoveInfoFinishClick implements View.OnClickListener {
    final PersonalLoveInfoFragment fragment;

    PersonalLoveInfoFinishClick(PersonalLoveInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
