/*
 * Copies each edit of the phone field into the fragment and refreshes its next button from the new
 * value.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class Register0PhoneWatcher implements TextWatcher {
    private CharSequence text;
    final Register0Fragment fragment;

    Register0PhoneWatcher(Register0Fragment r0) {
        this.fragment = r0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Saved for afterTextChanged, which follows for the same edit.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.phone = text.toString();
        fragment.updateNextButton();
    }
}
