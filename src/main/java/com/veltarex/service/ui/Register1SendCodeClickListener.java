/*
 * Locks the send-code button, starts its countdown and requests a text code for the fragment's
 * address.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._random.UPRandom;

class Register1SendCodeClickListener implements View.OnClickListener{

	final Register1Fragment fragment;
	Register1SendCodeClickListener(Register1Fragment mRegister1Fragment){
		this.fragment = mRegister1Fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.sendCodeButton.setClickable(false);
		fragment.sendCodeButton.setEnabled(false);
		// 30 is the number of seconds. Register1CountdownHandler counts down from it and enables
		// the button again at zero.
		fragment.handler.sendEmptyMessage(30);
		UPRandom.getInstance().textcode_send(fragment.address, new Register1Fragment.MyGsonCallBack_G(fragment, v.getContext()));
	}

}
