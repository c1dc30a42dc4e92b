/*
 * Text watcher that stores the first new-password entry in PasswordFind2Fragment.firstPassword and
 * re-checks the submit button after each edit.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordFind2InputWatcher implements TextWatcher {
    final PasswordFind2Fragment fragment;

    private CharSequence text;

    PasswordFind2InputWatcher(PasswordFind2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cached for afterTextChanged, which Android calls next for the same edit.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.firstPassword = text.toString();
        fragment.updateSubmitButton();
    }
}
