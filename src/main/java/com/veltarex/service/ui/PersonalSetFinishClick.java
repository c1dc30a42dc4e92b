/*
 * Closes the personal settings screen by finishing the fragment's host activity on click.
 */
package com.veltarex.service.ui;

import android.view.View;

class PersonalSetFinishClick implements View.OnClickListener {
    final PersonalSetFragment fragment;

    PersonalSetFinishClick(PersonalSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
