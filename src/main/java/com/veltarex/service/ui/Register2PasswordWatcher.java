/*
 * Copies each edit of the password field into the fragment and refreshes its next button.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class Register2PasswordWatcher implements  TextWatcher {
	
	final Register2Fragment fragment;
	Register2PasswordWatcher(Register2Fragment r2){
		this.fragment = r2;
	}
		private CharSequence text;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Saved for afterTextChanged, which Android calls next for the same edit.
			text = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			fragment.password = text.toString();
			fragment.updateNextButton();
		}
}
