/*
 * Closes the nickname screen by finishing the fragment's host activity when the attached view is
 * clicked.
 */
package com.veltarex.service.ui;

import android.view.View;

class NickNameFinishClick implements View.OnClickListener {
    final PersonalSetNickNameFragment fragment;

    NickNameFinishClick(PersonalSetNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
