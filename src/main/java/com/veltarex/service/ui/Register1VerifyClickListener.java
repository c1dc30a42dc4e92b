/*
 * Sends the typed code and the stored sentCode for verification against the address.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._random.UPRandom;

class Register1VerifyClickListener implements View.OnClickListener {
	final Register1Fragment fragment;

	Register1VerifyClickListener(Register1Fragment mRegister1Fragment) {
		this.fragment = mRegister1Fragment;
	}

	@Override
	public void onClick(View v) {
		// The button comes back only through updateNextButton after 1000 ms, whatever state the
		// request is in.
		fragment.nextButton.setClickable(false);
		fragment.nextButton.setEnabled(false);
		fragment.handler.postDelayed(new Register1ResetButtonRunnable(this), 1000);
		// sentCode and code are read at click time and also passed to the callback, so it sees the
		// values that were submitted.
		UPRandom.getInstance().textcode_verify(fragment.address,
				fragment.sentCode, fragment.code,
				new Register1Fragment.MyGsonCallBack_N(fragment, v.getContext(),
						fragment.sentCode, fragment.code));
	}
}
