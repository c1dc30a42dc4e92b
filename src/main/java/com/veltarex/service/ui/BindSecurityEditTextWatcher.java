package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Caps the field at three characters and updates the submit button.
 */
class BindSecurityEditTextWatcher implements TextWatcher {
	
	final BindSecurityFragment fragment;
	final EditText editText;
	BindSecurityEditTextWatcher(BindSecurityFragment bindSecurityFragment, EditText editText) {
		super();
		this.fragment = bindSecurityFragment;
		this.editText = editText;
	}
	private CharSequence lastText;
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
		// Longer text is cut to its first three characters, so pasting "abcde" leaves "abc". The
		// setText call re-enters this watcher, which then only updates the button, since the
		// length is 3.
		if(lastText.length() > 3){
			editText.setText(lastText.subSequence(0, 3));
			editText.setSelection(3);
		}
		fragment.updateButton();
	}
}
