/*
 * Restricts typed characters to a caller-supplied set and reports an email-address input type, so
 * an edit field can be tied to a character whitelist.
 */
package com.veltarex.service.ui.views;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class AllowedCharsKeyListener extends NumberKeyListener {
	final String allowedChars;
	final XEditText owner;

	AllowedCharsKeyListener(XEditText owner, String allowedChars) {
		this.owner = owner;
		this.allowedChars = allowedChars;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
	}

	@Override
	protected char[] getAcceptedChars() {
		// The accepted set is rebuilt from the string on each call; NumberKeyListener drops any
		// typed character not found in it.
		return allowedChars.toCharArray();
	}

}
