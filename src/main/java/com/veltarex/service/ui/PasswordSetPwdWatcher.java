/*
 * Copies the password field into the fragment's firstPassword after each edit and re-evaluates the
 * submit button. The text it copies is the one onTextChanged captured just before.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordSetPwdWatcher implements TextWatcher {
    final PasswordSetFragment fragment;
    private CharSequence text;

    PasswordSetPwdWatcher(PasswordSetFragment fragment) {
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
        fragment.firstPassword = text.toString();
        fragment.updateSubmitButton();
    }
}
