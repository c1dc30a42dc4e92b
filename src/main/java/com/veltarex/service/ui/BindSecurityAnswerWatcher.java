/*
 * Copies one security answer field into the fragment's answers array at a fixed index, then asks
 * the fragment to refresh its submit button after every edit.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class BindSecurityAnswerWatcher implements TextWatcher {
	
	final BindSecurityFragment fragment;
	final int index;
	private CharSequence lastText;
	BindSecurityAnswerWatcher(BindSecurityFragment bindSecurityFragment, int index) {
		super();
		this.fragment = bindSecurityFragment;
		this.index = index;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.lastText = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text saved in onTextChanged is the field's live content, so toString takes a
		// snapshot of the whole answer after the edit.
		fragment.answers[index] = lastText.toString();
		fragment.updateButton();
	}
}
