/*
 * Closes the ucode screen by finishing the fragment's host activity on click.
 */
package com.veltarex.service.ui;

import android.view.View;

class PersonalSetUcodeFinishClick implements View.OnClickListener {
    final PersonalSetUcodeFragment fragment;

    PersonalSetUcodeFinishClick(PersonalSetUcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
