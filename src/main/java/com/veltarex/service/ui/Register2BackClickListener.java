/*
 * Back button of the password step, handed to the hosting activity.
 */
package com.veltarex.service.ui;

import android.view.View;

class Register2BackClickListener implements View.OnClickListener{
	final Register2Fragment fragment;
	Register2BackClickListener(Register2Fragment r2 ){
		this.fragment = r2;
	}
	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();	
	}
}
