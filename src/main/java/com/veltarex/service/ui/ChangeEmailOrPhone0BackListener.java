/*
 * Passes the back button click on the first change step to the hosting activity's back handling,
 * the same as pressing system back.
 */
package com.veltarex.service.ui;

import android.view.View;

class ChangeEmailOrPhone0BackListener implements View.OnClickListener{
	final ChangeEmailOrPhone0Fragment fragment;
	
	ChangeEmailOrPhone0BackListener(ChangeEmailOrPhone0Fragment changeEmailOrPhone0Fragment) {
		super();
		this.fragment = changeEmailOrPhone0Fragment;
	}

	@Override
	public void onClick(View v) {
	    fragment.getActivity().onBackPressed();
	}
}
