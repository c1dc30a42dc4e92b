/*
 * Copies the old-password field into the fragment's oldPassword after each edit and re-evaluates
 * the submit button. The text comes from onTextChanged, which runs first.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordUpdateOldWatcher implements TextWatcher {
    final PasswordUpdateFragment fragment;
    private CharSequence text;

    PasswordUpdateOldWatcher(PasswordUpdateFragment fragment) {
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
        fragment.oldPassword = text.toString();
        fragment.updateSubmitButton();
    }
}
