/*
 * Copies the second change step's code field into the fragment's inputValue after each edit and
 * refreshes the button, so the verify click reads the text as last edited.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ChangeEmailOrPhone1TextWatcher implements TextWatcher{
	final ChangeEmailOrPhone1Fragment fragment;
	
	ChangeEmailOrPhone1TextWatcher(ChangeEmailOrPhone1Fragment changeEmailOrPhone1Fragment) {
		super();
		this.fragment = changeEmailOrPhone1Fragment;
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
