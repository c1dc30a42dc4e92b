/*
 * Passes the back button click on the second change step to the hosting activity's back handling,
 * the same as pressing system back.
 */
package com.veltarex.service.ui;

import android.view.View;

class ChangeEmailOrPhone1BackListener implements View.OnClickListener{
	final ChangeEmailOrPhone1Fragment fragment;
	
	ChangeEmailOrPhone1BackListener(ChangeEmailOrPhone1Fragment changeEmailOrPhone1Fragment) {
		super();
		this.fragment = changeEmailOrPhone1Fragment;
	}

	@Override
	public void onClick(View v) {
	    fragment.getActivity().onBackPressed();
	}
}
