/*
 * Copies the edited text, trimmed, into the fragment's phoneNumber field after every change, and
 * ignores the before and during callbacks.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed or scanned invite code, which registration sends as fromcode.
 */
class RegisterOkTextWatcher implements TextWatcher {
    final RegisterOkFragment fragment;

    RegisterOkTextWatcher(RegisterOkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.phoneNumber = s.toString().trim();
    }
}
