/*
 * Text watcher that copies the typed captcha into PasswordFind0Fragment.imageCode and re-checks
 * the next button through callUpdateNextButton after each edit.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordFindCodeWatcher implements TextWatcher {
    final PasswordFind0Fragment fragment;

    private CharSequence text;

    PasswordFindCodeWatcher(PasswordFind0Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored so afterTextChanged, called next for the same edit, can read it.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.imageCode = text.toString();
        PasswordFind0Fragment.callUpdateNextButton(fragment);
    }
}
