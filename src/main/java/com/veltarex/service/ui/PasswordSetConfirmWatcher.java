/*
 * Copies the confirmation field into the fragment's confirmPassword after each edit and
 * re-evaluates the submit button. The text it copies is the one captured in onTextChanged, which
 * runs before afterTextChanged.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordSetConfirmWatcher implements TextWatcher {
    final PasswordSetFragment fragment;
    private CharSequence text;

    PasswordSetConfirmWatcher(PasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.confirmPassword = text.toString();
        fragment.updateSubmitButton();
    }
}
