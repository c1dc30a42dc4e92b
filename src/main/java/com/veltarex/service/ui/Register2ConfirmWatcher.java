/*
 * Copies each edit of the confirm field into confirmPassword and refreshes the next button.
 */
package com.veltarex.service.ui;

import android.text.Editable;
import android.text.TextWatcher;

class Register2ConfirmWatcher implements TextWatcher {
		private CharSequence text;
		final Register2Fragment fragment;
		Register2ConfirmWatcher(Register2Fragment r2){
			this.fragment = r2;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Saved for afterTextChanged, which follows for the same edit.
			text = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			fragment.confirmPassword = text.toString();
			fragment.updateNextButton();
		}
	};
