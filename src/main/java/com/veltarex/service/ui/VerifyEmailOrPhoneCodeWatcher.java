/*
 * Copies each edit of the code field into codeText and asks the fragment to refresh its submit
 * state.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyEmailOrPhoneCodeWatcher implements TextWatcher {
    final VerifyEmailOrPhoneFragment fragment;

    private CharSequence text;

    VerifyEmailOrPhoneCodeWatcher(VerifyEmailOrPhoneFragment vfragment) {
        this.fragment = vfragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Saved here because afterTextChanged, which runs next for the same edit, needs it.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.codeText = text.toString();
        fragment.refreshSubmitState();
    }
}
