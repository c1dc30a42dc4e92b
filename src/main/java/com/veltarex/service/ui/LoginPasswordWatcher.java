/*
 * Text watcher that copies the password field into LoginFragment.password on every edit and
 * re-checks whether the login button may be enabled.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordWatcher implements TextWatcher {
    final LoginFragment fragment;

    private CharSequence text;

    LoginPasswordWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Holds the latest text until afterTextChanged, which runs after this for the same edit.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.password = text.toString();
        fragment.updateLoginButton();
    }
}
