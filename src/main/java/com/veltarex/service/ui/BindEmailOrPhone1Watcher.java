/*
 * Copies each edit of the bind input into the fragment and then asks it to refresh its confirm
 * button.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class BindEmailOrPhone1Watcher implements TextWatcher {
    private CharSequence text;
    final BindEmailOrPhone1Fragment fragment;

    BindEmailOrPhone1Watcher(BindEmailOrPhone1Fragment f1) {
        this.fragment = f1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kept here for afterTextChanged, which Android calls after onTextChanged for the same
        // edit.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Overwritten on every edit, so an emptied box leaves an empty string.
        fragment.input = text.toString();
        fragment.updateConfirmButton();
    }
}
