/*
 * Mirrors the second password field into the fragment: onTextChanged keeps the latest text, and
 * afterTextChanged stores it as secondPassword and re-evaluates the submit button.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordFind2InputWatcher2 implements TextWatcher {
    final PasswordFind2Fragment fragment;
    private CharSequence text;

    PasswordFind2InputWatcher2(PasswordFind2Fragment fragment) {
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
        fragment.secondPassword = text.toString();
        fragment.updateSubmitButton();
    }
}
