/*
 * Closes the signature screen by finishing the fragment's host activity on click.
 */
package com.veltarex.service.ui;

import android.view.View;

class PersonalSetSignFinishClick implements View.OnClickListener {
    final PersonalSetSignFragment fragment;

    PersonalSetSignFinishClick(PersonalSetSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
