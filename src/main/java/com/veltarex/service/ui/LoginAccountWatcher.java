/*
 * Text watcher that copies the account field into LoginFragment.userName on every edit and
 * re-checks whether the login button may be enabled.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginAccountWatcher implements TextWatcher {
    final LoginFragment fragment;

    private CharSequence text;

    LoginAccountWatcher(LoginFragment fragment) {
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
        fragment.userName = text.toString();
        fragment.updateLoginButton();
    }
}
