/*
 * Copies each edit of the code field into the fragment and refreshes its next button.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class Register1CodeWatcher implements  TextWatcher {
	private CharSequence text;
	final Register1Fragment fragment;
	Register1CodeWatcher(Register1Fragment mRegister1Fragment){
		this.fragment = mRegister1Fragment;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Saved here and read in afterTextChanged for the same edit.
		text = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.code = text.toString();
		fragment.updateNextButton();
	}
}
