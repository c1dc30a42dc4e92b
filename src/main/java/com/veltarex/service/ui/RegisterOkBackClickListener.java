/*
 * Back button of the final registration screen, handed to the hosting activity.
 */
package com.veltarex.service.ui;

import android.view.View;

class RegisterOkBackClickListener implements View.OnClickListener{
	final RegisterOkFragment fragment;
	RegisterOkBackClickListener(RegisterOkFragment rof){
		this.fragment = rof;
	}
	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}
}
