package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Same three-character cap and button update as the other watcher.
 */
class BindSecurityEditTextWatcherAlt implements TextWatcher {
	final BindSecurityFragment fragment;
	final EditText editText;
	BindSecurityEditTextWatcherAlt(BindSecurityFragment bindSecurityFragment, EditText editText) {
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
		// Anything past three characters is dropped and the cursor moves to the end. The
		// re-entrant call sees length 3 and only updates the button.
		if(lastText.length() > 3){
			editText.setText(lastText.subSequence(0, 3));
			editText.setSelection(3);
		}
		fragment.updateButton();
	}
}
