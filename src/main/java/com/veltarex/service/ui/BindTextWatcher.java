/*
 * Text watcher that copies each edit of the bind input into the fragment's input field and
 * re-checks the confirm button.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class BindTextWatcher implements TextWatcher {
    final BindEmailOrPhone0Fragment fragment;
    private CharSequence text;

    BindTextWatcher(BindEmailOrPhone0Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kept for afterTextChanged, which Android calls after this method for the same edit.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.input = text.toString();
        fragment.updateConfirmButton();
    }
}
