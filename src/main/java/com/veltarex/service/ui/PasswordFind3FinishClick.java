/*
 * Leaves the final recovery step by finishing the host activity outright, with no back navigation.
 */
package com.veltarex.service.ui;

import android.view.View;

class PasswordFind3FinishClick implements View.OnClickListener {
    final PasswordFind3Fragment fragment;

    PasswordFind3FinishClick(PasswordFind3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
