/*
 * Closes the sex selection screen by finishing the fragment's host activity on click.
 */
package com.veltarex.service.ui;

import android.view.View;

class PersonalSetSexFinishClick implements View.OnClickListener {
    final PersonalSetSexFragment fragment;

    PersonalSetSexFinishClick(PersonalSetSexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
