/*
 * Keeps a character counter label in step with an edit field, writing the current length over the
 * owner's maximum after each change.
 */
package com.veltarex.service.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

class CounterTextWatcher implements TextWatcher {

	private CharSequence text;
    final MyDetailEditView owner;

	CounterTextWatcher(MyDetailEditView owner) {
        this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only the latest text is remembered here, so afterTextChanged can read it.
		text = s;

	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, 12 characters with maxLength 50 show as "12/50".
		owner.counter.setText(text.toString().length() + "/"
                + owner.maxLength);
	}
}
