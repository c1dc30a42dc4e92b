/*
 * Keeps the fragment's nickname field in step with its edit text and cuts it to at most 10
 * characters.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

import g.api.tools.GenericTypeUtils;

class NickNameWatcher implements TextWatcher {
    final PersonalSetNickNameFragment fragment;
    private CharSequence text;

    NickNameWatcher(PersonalSetNickNameFragment fragment) {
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
        fragment.nickname = text.toString();

        // The value is read again from the edit text, with "" as the fallback, which replaces the
        // copy taken from the last change.
        fragment.nickname = GenericTypeUtils.getText(fragment.editText, "");
        // cut the nickname down to 10 characters
        if (fragment.nickname.length() > 10) {
            // A 12-character entry keeps its first 10 characters. Writing them back fires this
            // watcher again, and that second pass finds 10 characters and stops; the cursor is
            // then put at the end.
            fragment.nickname = fragment.nickname.substring(0, 10);
            fragment.editText.setText(fragment.nickname);
            fragment.editText.setSelection(fragment.nickname.length());
        }
    }
}
