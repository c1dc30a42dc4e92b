/*
 * Back button of the code step, handed to the hosting activity.
 */
package com.veltarex.service.ui;

import android.view.View;

class Register1BackClickListener implements View.OnClickListener{
	final Register1Fragment fragment;
	Register1BackClickListener(Register1Fragment mRegister1Fragment){
		this.fragment = mRegister1Fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}
}
