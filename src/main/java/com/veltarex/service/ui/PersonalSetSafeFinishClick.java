/*
 * Closes the security settings screen by finishing the fragment's host activity on click.
 */
package com.veltarex.service.ui;

import android.view.View;

class PersonalSetSafeFinishClick implements View.OnClickListener {
    final PersonalSetSafeFragment fragment;

    PersonalSetSafeFinishClick(PersonalSetSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
