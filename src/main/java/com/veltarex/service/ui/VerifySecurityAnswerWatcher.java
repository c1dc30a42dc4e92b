/*
 * Writes one answer box's text into its slot of the fragment's answers array and refreshes the
 * next button. There is one watcher per box, told apart by index.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class VerifySecurityAnswerWatcher implements TextWatcher {
    /**
     * Must be inside the answers array's bounds, or the write in afterTextChanged throws.
     */
    final int index;

    private CharSequence text;
    final VerifySecurityFragment fragment;

    VerifySecurityAnswerWatcher(VerifySecurityFragment fragment, int i) {
        this.fragment = fragment;
        this.index = i;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Saved for afterTextChanged, which follows for the same edit.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.answers[this.index] = text.toString();
        this.fragment.updateNextButton();
    }
}
