/*
 * Copies the first change step's input field into the fragment's inputValue after each edit and
 * refreshes the send button, so the send click reads the text as last edited.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ChangeEmailOrPhone0TextWatcher implements TextWatcher{
	final ChangeEmailOrPhone0Fragment fragment;
	
	ChangeEmailOrPhone0TextWatcher(ChangeEmailOrPhone0Fragment changeEmailOrPhone0Fragment) {
		super();
		this.fragment = changeEmailOrPhone0Fragment;
	}
	private CharSequence text;
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.text = s;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		fragment.inputValue = text.toString();
		fragment.refreshButtonState();
	}
}
